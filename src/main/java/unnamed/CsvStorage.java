/*
 * Combines static CSV export helpers for an Android app with a set of interface methods whose
 * behaviour is picked by an integer variant. createCsvFile makes an empty, uniquely named CSV,
 * first as a pending MediaStore Downloads entry on Android Q and later, then in a list of
 * file-system directories exposed through a FileProvider. extractJsonFields turns one JSON record
 * into a row for a column list. verifyCsv reads a written file back to check its header, size and
 * SHA-256. deleteCsvUri removes a file created by either route. The instance methods act as crypto
 * factories, key and parameter parsers and serializers, providers and enable checks; several
 * switch on variant, and a switch's default branch covers every value not listed.
 */
package unnamed;

import android.bluetooth.BluetoothAdapter;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.KeyAgreement;
import javax.crypto.Mac;

import kotlin.Result;
import kotlin.Unit;

import org.json.JSONArray;
import org.json.JSONObject;

public final class CsvStorage implements Handler, ResultSupplier, Serializer, Validator, Codec, Resolver, Parser, KeyManager, KeyCreator, Identifiable, Tag, Descriptor {
   /**
    * Chooses the branch in the switching methods; the values handled here are 1, 2, 5, 7, 12, 15,
    * 19 to 22, 25 and 26, and any other value takes a default branch.
    */
   public final int variant;

   public CsvStorage(int variant) {
      this.variant = variant;
   }

   /**
    * Creates an empty CSV file, preferring the shared Downloads collection and falling back
    * to the other storage locations in order.
    */
   public static CsvExport createCsvFile(Context context, String deviceMac, String header, List columns) {
      // Millisecond precision plus the random tag below keeps names distinct even for two exports
      // made by the same device in the same instant.
      String stamp = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss-SSS", Locale.US).format(new Date());
      String mac = StringUtil.take(8, deviceMac);
      String nonceTag = StringUtil.take(4, UUID.randomUUID().toString());
      // The name has the form header_stamp_mac_tag.csv, where mac is deviceMac cut by
      // StringUtil.take(8) and tag is a random UUID cut by StringUtil.take(4).
      String displayName = Builders.concat(header, "_", stamp, "_", mac).append("_").append(nonceTag).append(".csv").toString();
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
         downloads: {
            Uri uri;
            try {
               ContentValues values = new ContentValues();
               values.put(MediaStore.MediaColumns.DISPLAY_NAME, displayName);
               values.put(MediaStore.MediaColumns.MIME_TYPE, "text/csv");
               values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS + "/HORUS");
               // While IS_PENDING is 1, MediaStore keeps the new entry hidden from other apps
               // until it is cleared below.
               values.put(MediaStore.MediaColumns.IS_PENDING, Integer.valueOf(1));
               // A null URI is turned into an exception so that the same catch sends control to
               // the fallback directories.
               uri = context.getContentResolver().insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values);
               if (uri == null) {
                  throw new IllegalStateException("DOWNLOADS_CREATE_FAILED");
               }
            } catch (Exception e) {
               // the fallback locations below are tried instead
               break downloads;
            }
            try {
               String locationHint = "Téléchargements/HORUS/".concat(displayName);
               // The export object is built before the entry is published, so a failure here or in
               // the update leads to the delete below rather than a visible, half-made file.
               CsvExport export = new CsvExport(context, uri, displayName, locationHint, "DOWNLOADS", columns);
               ContentResolver resolver = context.getContentResolver();
               ContentValues values = new ContentValues();
               values.put(MediaStore.MediaColumns.IS_PENDING, Integer.valueOf(0));
               Unit unit = Unit.INSTANCE;
               // Setting IS_PENDING to 0 publishes the entry in Downloads.
               resolver.update(uri, values, null, null);
               return export;
            } catch (Exception e) {
               // remove the half-created entry before falling back
               try {
                  // Any error from the delete is caught and kept in a Result, so cleanup problems
                  // never stop the fallback attempts.
                  Result.constructor_impl(context.getContentResolver().delete(uri, null, null));
               } catch (Throwable deleteError) {
                  Result.constructor_impl(new Result.Failure(deleteError));
               }
            }
         }
      }
      // Each candidate pairs a directory with a flag telling whether it counts as Downloads, which
      // later selects the location hint and the storage label.
      ArrayList candidates = new ArrayList<>();
      // Newer releases never use this location.
      if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P && context.checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
         // Public Downloads directory under the legacy external-storage model, used only when the
         // write permission is granted.
         File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
         candidates.add(new FieldPair(new File(downloads, "HORUS"), Boolean.TRUE));
      }
      Object documentsResult;
      try {
         // getExternalFilesDir can return null when shared storage is unavailable; a thrown error
         // is also caught, and both cases skip this candidate.
         documentsResult = Result.constructor_impl(context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS));
      } catch (Throwable e) {
         documentsResult = Result.constructor_impl(new Result.Failure(e));
      }
      File documentsDir = (File) (Result.isFailure_impl(documentsResult) ? null : documentsResult);
      if (documentsDir != null) {
         candidates.add(new FieldPair(new File(documentsDir, "HORUS"), Boolean.FALSE));
      }
      // The internal files directory is always added last, so the list is never empty.
      candidates.add(new FieldPair(new File(context.getFilesDir(), "hcc-csv"), Boolean.FALSE));
      int size = candidates.size();
      int index = 0;
      // Holds the error from the latest failed attempt; it becomes the cause of the final
      // exception.
      Exception cause = null;
      while (index < size) {
         FieldPair fallback = (FieldPair) candidates.get(index);
         index++;
         File directory = (File) fallback.first;
         boolean inDownloads = (Boolean) fallback.second;
         File file;
         attempt: {
            try {
               // A missing directory that cannot be created fails this candidate only.
               if (!directory.exists() && !directory.mkdirs()) {
                  throw new IllegalStateException("CSV_DIRECTORY_FAILED");
               }
               file = new File(directory, displayName);
               // createNewFile returns false when the name already exists; file stays null in that
               // case, so a file this method did not create is never deleted.
               if (!file.createNewFile()) {
                  throw new IllegalStateException("CSV_FILE_EXISTS");
               }
            } catch (Exception fallbackError) {
               cause = fallbackError;
               file = null;
               break attempt;
            }
            try {
               // The FileProvider authority is the package name plus .csvprovider, the same
               // authority deleteCsvUri accepts.
               Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".csvprovider", file);
               String locationHint = inDownloads ? "Téléchargements/HORUS/" + displayName : "Stockage de l’application/HORUS/" + displayName;
               String storage = inDownloads ? "DOWNLOADS" : "APP_STORAGE";
               return new CsvExport(context, uri, displayName, locationHint, storage, columns);
            } catch (Exception fallbackError) {
               cause = fallbackError;
            }
         }
         // Removes only a file created in this pass whose URI or export setup then failed, before
         // the next candidate is tried.
         if (file != null) {
            file.delete();
         }
      }
      // Reached only after every candidate has failed; the last recorded error becomes the cause.
      throw new IllegalStateException("CSV_STORAGE_UNAVAILABLE", cause);
   }

   /** Deletes a CSV previously created by this app, if the URI is one of ours and still readable. */
   public static void deleteCsvUri(Context context, String uriString) {
      // A blank string means there is nothing to delete, and the method returns without action.
      if (!StringUtil.isBlank(uriString)) {
         Uri uri = Uri.parse(uriString);
         // Rejects any URI whose scheme is not content, and any content URI whose authority is
         // neither media nor this app's csvprovider.
         if (!Checks.areEqual(uri.getScheme(), "content") || !Checks.areEqual(uri.getAuthority(), "media")
               && !Checks.areEqual(uri.getAuthority(), context.getPackageName() + ".csvprovider")) {
            TripErrors.illegalArgument("CSV_DELETE_URI_INVALID");
            return;
         }
         Object readable;
         try {
            // Opening for read is only a probe to see whether the entry still exists and is
            // reachable; the descriptor is closed at once.
            Closeable descriptor = context.getContentResolver().openFileDescriptor(uri, "r");
            boolean opened;
            if (descriptor != null) {
               descriptor.close();
               opened = true;
            } else {
               opened = false;
            }
            readable = Result.constructor_impl(opened);
         } catch (Throwable e) {
            readable = Result.constructor_impl(new Result.Failure(e));
         }
         // An entry that cannot be opened is skipped without error; only a readable entry whose
         // delete removes no rows is reported as CSV_DELETE_FAILED.
         if ((Boolean) (Result.isFailure_impl(readable) ? Boolean.FALSE : readable)
               && context.getContentResolver().delete(uri, null, null) <= 0) {
            TripErrors.illegalState("CSV_DELETE_FAILED");
         }
      }
   }

   /**
    * Turns a JSON record into one CSV row. The standard column set gets sanitized scalar values;
    * any other column set reads the fields directly, with vehicle identity data removed.
    */
   public static ArrayList extractJsonFields(JSONObject object, List columns) {
      try {
         JSONObject sanitizedPayload = object;
         // Compares list contents, so any list equal element by element to Hashes.COLUMNS takes
         // the sanitizing path.
         if (columns.equals(Hashes.COLUMNS)) {
            Iterator<String> keys = object.keys();
            ItemSequence keySequence = Sequences.asSequence(keys);
            LinkedHashMap scalarByKey = new LinkedHashMap<>();
            for (Iterator iterator = ((OnceSequence) keySequence).iterator(); iterator.hasNext();) {
               Object key = iterator.next();
               Object value = object.opt((String) key);
               // JSONObject.NULL becomes a Java null, so JSON nulls end up as empty cells.
               if (Checks.areEqual(value, JSONObject.NULL)) {
                  value = null;
               }
               // JSON arrays are copied into an ArrayList element by element, so the codes column
               // below can test for List.
               if (value instanceof JSONArray) {
                  JSONArray array = (JSONArray) value;
                  IntSpan indices = Util.until(0, array.length());
                  ArrayList items = new ArrayList<>(CollectionUtil.sizeOrDefault(indices));
                  Iterator indexIterator = indices.iterator();
                  while (true) {
                     IntSpanIterator position = (IntSpanIterator) indexIterator;
                     if (!position.hasMore) {
                        break;
                     }
                     items.add(array.opt(position.nextInt()));
                  }
                  value = items;
               }
               scalarByKey.put(key, value);
            }
            ArrayList standardColumns = Hashes.COLUMNS;
            ArrayList row = new ArrayList<>(CollectionUtil.sizeOrDefault(standardColumns));
            int size = standardColumns.size();
            int index = 0;
            while (index < size) {
               String column = (String) standardColumns.get(index);
               index++;
               // A key missing from the record gives null, which leaves the cell empty.
               Object value = scalarByKey.get(column);
               Object cell = null;
               switch (column) {
                  case "student_error":
                  case "lstm_error":
                  case "decoded_value":
                  // Text in these columns becomes an empty cell; only numbers and booleans pass
                  // through.
                  case "value":
                     // numeric columns: text is dropped, non-finite numbers become empty
                     if (value instanceof Number) {
                        Number number = (Number) value;
                        // Rejects NaN and infinities: NaN fails every comparison and the absolute
                        // value of an infinity exceeds Double.MAX_VALUE, so both leave the cell
                        // null.
                        if (Math.abs(number.doubleValue()) <= Double.MAX_VALUE) {
                           cell = number;
                        }
                     } else if (value instanceof Boolean) {
                        cell = value;
                     }
                     break;
                  case "codes":
                     // keep only well-formed diagnostic trouble codes
                     if (value instanceof List) {
                        ArrayList strings = new ArrayList<>();
                        for (Object item : (List) value) {
                           if (item instanceof String) {
                              strings.add(item);
                           }
                        }
                        ArrayList codes = new ArrayList<>();
                        int count = strings.size();
                        int codeIndex = 0;
                        while (codeIndex < count) {
                           Object item = strings.get(codeIndex);
                           codeIndex++;
                           String code = (String) item;
                           // For the list P0301, p0301, P4123, C0A1F, only P0301 and C0A1F match:
                           // letter P, B, C or U, a digit 0 to 3, then three uppercase hex digits.
                           Pattern pattern = Pattern.compile("^[PBCU][0-3][0-9A-F]{3}$");
                           if (pattern.matcher(code).matches()) {
                              codes.add(item);
                           }
                        }
                        // Matching codes are joined with single spaces; a codes value that is not
                        // a list leaves the cell null.
                        cell = CollectionUtil.join(codes, " ", null, null, null, 62);
                     }
                     break;
                  default:
                     if (value instanceof String) {
                        // Strings are cut by StringUtil.take(256); lists, nested objects and other
                        // types fall through and give an empty cell.
                        cell = StringUtil.take(256, (String) value);
                     } else if (value instanceof Number) {
                        Number number = (Number) value;
                        if (Math.abs(number.doubleValue()) <= Double.MAX_VALUE) {
                           cell = number;
                        }
                     } else if (value instanceof Boolean) {
                        cell = value;
                     }
                     break;
               }
               row.add(cell);
            }
            return row;
         }
         // Records whose command is 0902, or that carry vin or vehicle_identity, are copied before
         // the fields are removed.
         boolean isVinCommand = Checks.areEqual(object.optString("command"), "0902");
         if (isVinCommand || object.has("vin") || object.has("vehicle_identity")) {
            // The toString round trip makes a separate JSONObject, so the caller's object keeps
            // its fields.
            sanitizedPayload = new JSONObject(object.toString());
            sanitizedPayload.remove("vin");
            sanitizedPayload.remove("vehicle_identity");
            if (isVinCommand) {
               sanitizedPayload.remove("raw_response");
            }
         }
         ArrayList row = new ArrayList<>(CollectionUtil.sizeOrDefault(columns));
         for (String column : (List<String>) columns) {
            Object value;
            // The payload_json column holds the whole sanitized record as JSON text instead of one
            // field.
            if (Checks.areEqual(column, "payload_json")) {
               value = sanitizedPayload.toString();
            } else {
               value = sanitizedPayload.opt(column);
               if (Checks.areEqual(value, JSONObject.NULL)) {
                  value = null;
               }
            }
            row.add(value);
         }
         return row;
      } catch (Throwable undeclared) {
         // Rethrows checked JSON exceptions, such as one from the JSONObject constructor, without
         // declaring them.
         throw sneakyThrow(undeclared);
      }
   }

   /**
    * Reads a written CSV back and checks its header, size and SHA-256 hash.
    * Returns the verification details, or null when a check fails.
    */
   public static Map verifyCsv(Context context, String uriString, String expectedHash, List columns) throws IOException, NoSuchAlgorithmException {
      Pattern hashPattern = Pattern.compile("[a-f0-9]{64}");
      // The expected hash must be exactly 64 lowercase hex characters; uppercase or shorter text
      // is reported as CSV_HASH_MISSING.
      if (hashPattern.matcher(expectedHash).matches()) {
         Uri uri = Uri.parse(uriString);
         InputStream stream = context.getContentResolver().openInputStream(uri);
         // A null stream and a file with no first line are both reported as CSV_READ_FAILED.
         if (stream != null) {
            BufferedReader reader = new BufferedReader(new InputStreamReader(stream, StandardCharsets.UTF_8), 8192);
            String firstLine;
            // On a read error the reader is closed with that error and the error is rethrown; on
            // success it is closed right after.
            try {
               firstLine = reader.readLine();
            } catch (Throwable e) {
               try {
                  throw e;
               } finally {
                  CloseUtil.closeFinally(reader, e);
               }
            }
            reader.close();
            if (firstLine != null) {
               // The header must match the column names joined by commas, each mapped through
               // RecordVisitor(4).
               if (firstLine.equals(CollectionUtil.join(columns, ",", null, null, new RecordVisitor(4), 30))) {
                  // A second open through a file descriptor gives the byte size that the result
                  // map reports.
                  ParcelFileDescriptor descriptor = context.getContentResolver().openFileDescriptor(uri, "r");
                  long statSize;
                  try {
                     statSize = descriptor.getStatSize();
                  } catch (Throwable e) {
                     try {
                        throw e;
                     } finally {
                        CloseUtil.closeFinally(descriptor, e);
                     }
                  }
                  descriptor.close();
                  // getStatSize returns -1 when the size is unknown, so such a file is reported as
                  // CSV_EMPTY along with a zero-byte file.
                  if (statSize > 0L) {
                     FieldPair[] entries = new FieldPair[3];
                     entries[0] = new FieldPair("csv_verified", Boolean.TRUE);
                     entries[1] = new FieldPair("csv_verified_bytes", Long.valueOf(statSize));
                     entries[2] = new FieldPair("csv_uri", uriString);
                     // The result is built before hashing but returned only after the digest
                     // matches.
                     Map result = MapBuilder.of(entries);
                     MessageDigest digest = MessageDigest.getInstance("SHA-256");
                     InputStream input = context.getContentResolver().openInputStream(Uri.parse(uriString));
                     try {
                        // The file is opened a third time and hashed in 64 KiB chunks, so the
                        // whole file is never held in memory.
                        byte[] buffer = new byte[65536];
                        while (true) {
                           int bytesRead = input.read(buffer);
                           // read returns -1 at end of stream, which ends the loop.
                           if (bytesRead < 0) {
                              break;
                           }
                           digest.update(buffer, 0, bytesRead);
                        }
                        Unit unit = Unit.INSTANCE;
                     } catch (Throwable e) {
                        try {
                           throw e;
                        } finally {
                           CloseUtil.closeFinally(input, e);
                        }
                     }
                     input.close();
                     byte[] hash = digest.digest();
                     // The digest is converted to text with RecordVisitor(3) and must equal
                     // expectedHash exactly.
                     if (ArrayUtil.join(hash, "", new RecordVisitor(3), 30).equals(expectedHash)) {
                        return result;
                     }
                     TripErrors.illegalState("CSV_CONTENT_CHANGED");
                     return null;
                  }
                  TripErrors.illegalState("CSV_EMPTY");
                  return null;
               }
               TripErrors.illegalState("CSV_HEADER_READBACK_FAILED");
               return null;
            }
         }
         TripErrors.illegalState("CSV_READ_FAILED");
         return null;
      }
      TripErrors.illegalArgument("CSV_HASH_MISSING");
      return null;
   }

   @Override
   public Object getInstance(String algorithm, Provider provider) throws NoSuchAlgorithmException {
      // Variant 15 gives a KeyAgreement and every other variant gives a Mac; with a null provider
      // the default provider lookup is used.
      switch (variant) {
         case 15:
            return provider == null ? KeyAgreement.getInstance(algorithm) : KeyAgreement.getInstance(algorithm, provider);
         default:
            return provider == null ? Mac.getInstance(algorithm) : Mac.getInstance(algorithm, provider);
      }
   }

   @Override
   public Object buildPrimitive(CoroutineBase key) throws GeneralSecurityException {
      switch (this.variant) {
         case 19: {
            // Case 19 builds a JCE-backed primitive when a cipher can be made, else a
            // CryptoPrimitive from the same key bytes and output prefix.
            CipherKey cipherKey = (CipherKey) key;
            ManagedStore outputPrefix = cipherKey.outputPrefix;
            ThreadPool keyHolder = cipherKey.keyHolder;
            try {
               JceCipherPrimitive.newCipher();
            } catch (GeneralSecurityException e) {
               // no cipher available: use the other implementation
               return new CryptoPrimitive(1, ((ManagedStore) keyHolder.value).toByteArray(), outputPrefix.toByteArray());
            }
            // A fresh cipher is made only to learn its provider, which the primitive is then built
            // with.
            Cipher cipher = JceCipherPrimitive.newCipher();
            return new JceCipherPrimitive(((ManagedStore) keyHolder.value).toByteArray(), outputPrefix.toByteArray(), cipher.getProvider());
         }
         case 20: {
            StreamingKey streamingKey = (StreamingKey) key;
            // Case 20 passes the prefix object itself, not its bytes, together with the size from
            // the key's parameters.
            return new PrefixedPrimitive(((ManagedStore) streamingKey.keyHolder.value).toByteArray(), streamingKey.outputPrefix, streamingKey.parameters.size);
         }
         case 21: {
            KeyData serialization = ((ProtoBackedKey) key).serialization;
            if ((KeyConstants) serialization.keyMaterialType != KeyConstants.MATERIAL_SYMMETRIC) {
               KeyConstants ignored = KeyConstants.MATERIAL_ASYMMETRIC_PRIVATE;
            }
            // Case 21 asks the global registry for the AEAD key manager of the serialized type URL
            // and builds the primitive from the serialized key value.
            AeadPrimitive aead = (AeadPrimitive) Registries.GLOBAL.getKeyManager(AeadPrimitive.class, (String) serialization.typeUrl).getPrimitive((ProtoBytes) serialization.value);
            // The prefix bytes come from the output prefix type and the ID requirement.
            byte[] prefix = OutputPrefixes.prefixFor((OutputPrefix) serialization.outputPrefixType, (Integer) serialization.idRequirement).toByteArray();
            return new CryptoPrimitive(aead, prefix);
         }
         case 22: {
            PrefixedKey prefixedKey = (PrefixedKey) key;
            // Case 22 wraps the raw key bytes and the prefix object in a CryptoPrimitive.
            return new CryptoPrimitive(((ManagedStore) prefixedKey.keyHolder.value).toByteArray(), prefixedKey.outputPrefix);
         }
         default: {
            KmsKey kmsKey = (KmsKey) key;
            KeySerializerEntry serializer = KmsKeySerialization.SERIALIZER;
            KmsParameters parameters = kmsKey.parameters;
            // The default case checks the KMS key URI before a remote AEAD is resolved for that
            // same URI.
            KmsUris.validate(parameters.keyUri);
            RemoteAead remoteAead = RemoteAeads.forKeyUri(parameters.keyUri);
            ManagedStore outputPrefix = kmsKey.outputPrefix;
            return new CryptoPrimitive(remoteAead, outputPrefix.toByteArray());
         }
      }
   }

   @Override
   public CoroutineBase parseKey(KeyData serialization) throws GeneralSecurityException {
      switch (this.variant) {
         case 26: {
            // Case 26 parses only the KMS envelope AEAD key type URL; any other URL goes to
            // TripErrors.illegalArgument.
            boolean equals = ((String) serialization.typeUrl).equals("type.googleapis.com/google.crypto.tink.KmsEnvelopeAeadKey");
            EnvelopeKey key = null;
            if (equals) {
               try {
                  ProtoBytes value = (ProtoBytes) serialization.value;
                  ParseRegistry registry = ParseRegistry.EMPTY;
                  int limit = ParseLimits.DEFAULT_LIMIT;
                  EnvelopeKeyProto proto = EnvelopeKeyProto.parseFrom(value, ParseRegistry.EMPTY);
                  // Only version 0 keys are parsed; any other version throws
                  // GeneralSecurityException.
                  if (proto.getVersion() != 0) {
                     throw new GeneralSecurityException("KmsEnvelopeAeadKeys are only accepted with version 0, got "
                           .concat(String.valueOf(proto)));
                  }
                  EnvelopeParamsProto params = proto.getParams();
                  OutputPrefix prefix = (OutputPrefix) serialization.outputPrefixType;
                  OutputPrefix supported = OutputPrefix.TINK;
                  // Only the TINK and RAW output prefix types are accepted, and each is passed on
                  // unchanged; any other type throws.
                  if (prefix != supported) {
                     supported = OutputPrefix.RAW;
                     if (prefix != supported) {
                        throw new GeneralSecurityException("Unable to parse OutputPrefixType: "
                              .concat(String.valueOf(prefix)));
                     }
                  }
                  // The envelope parameters converted from the proto are combined with the
                  // serialized ID requirement.
                  key = EnvelopeKey.create(EnvelopeProtoConverter.fromProto(params, supported), (Integer) serialization.idRequirement);
               } catch (ProtoParseException e) {
                  SecurityErrors.parseFailure("Parsing KmsEnvelopeAeadKey failed: ", e);
               }
            } else {
               TripErrors.illegalArgument("Wrong type URL in call to LegacyKmsEnvelopeAeadProtoSerialization.parseKey");
            }
            return key;
         }
         default:
            // Every variant other than 26 uses the legacy key parser.
            return Util.parseLegacyKey(serialization);
      }
   }

   @Override
   public UniversalStateMapper call() {
      // Returns a new DefaultStateMapper on each call, whatever the variant.
      return new DefaultStateMapper();
   }

   @Override
   public HashParams parseParameters(ParameterData parametersSerialization) throws GeneralSecurityException {
      // Accepts only the KMS AEAD key type URL, whatever the variant; any other URL goes to
      // TripErrors.illegalArgument.
      String typeUrl = (String) parametersSerialization.objectIdentifier;
      if (typeUrl.equals("type.googleapis.com/google.crypto.tink.KmsAeadKey")) {
         KmsKeyFormatProto format;
         try {
            ProtoBytes value = (ProtoBytes) parametersSerialization.value;
            ParseRegistry registry = ParseRegistry.EMPTY;
            int limit = ParseLimits.DEFAULT_LIMIT;
            format = KmsKeyFormatProto.parseFrom(value, ParseRegistry.EMPTY);
         } catch (ProtoParseException e) {
            SecurityErrors.parseFailure("Parsing KmsAeadKeyFormat failed: ", e);
            return null;
         }
         String keyUri = format.getKeyUri();
         OutputPrefix prefix = (OutputPrefix) parametersSerialization.outputPrefixType;
         VariantConstants kmsVariant;
         // Output prefix TINK maps to the TINK variant and RAW to NO_PREFIX; any other prefix type
         // throws GeneralSecurityException.
         if (prefix == OutputPrefix.TINK) {
            kmsVariant = VariantConstants.TINK;
         } else {
            if (prefix != OutputPrefix.RAW) {
               throw new GeneralSecurityException("Unable to parse OutputPrefixType: ".concat(String.valueOf(prefix)));
            }
            kmsVariant = VariantConstants.NO_PREFIX;
         }
         return new KmsParameters(keyUri, kmsVariant);
      }
      TripErrors.illegalArgument("Wrong type URL in call to LegacyKmsAeadProtoSerialization.parseParameters: ".concat(String.valueOf(typeUrl)));
      return null;
   }

   @Override
   public Object unsupportedOperation(Registry registry, Class cls) {
      // Throwing null raises a NullPointerException, so every call fails.
      throw null;
   }

   @Override
   public Object get() {
      // Variants 1 and 2 both build on the shared component from Providers.SHARED; variant 1
      // passes it to Component with 13, variant 2 wraps it in a ComponentHolder.
      switch (variant) {
         case 1: {
            Component shared = (Component) Providers.SHARED.get();
            return new Component(shared, 13);
         }
         case 2: {
            Component shared = (Component) Providers.SHARED.get();
            return new ComponentHolder(shared);
         }
         default: {
            // getDefaultAdapter returns null on a device without Bluetooth, and that null is
            // passed to Adapter as is.
            BluetoothAdapter defaultAdapter = BluetoothAdapter.getDefaultAdapter();
            return new Adapter(defaultAdapter);
         }
      }
   }

   @Override
   public boolean isEnabled(Object obj) {
      int variantCode = this.variant;
      boolean enabled = true;
      // Variant 5 always answers true, variant 7 unboxes obj as a Boolean, and the default reads a
      // Toggle's enabled flag.
      switch (variantCode) {
         case 5: {
            return true;
         }
         case 7: {
            return (Boolean) obj;
         }
         case 12: {
            // Variant 12 is true only when the map holds a PRIMARY entry and that entry is
            // enabled; a missing entry gives false.
            FeatureState state = (FeatureState) ((Map) obj).get(FeatureKeys.PRIMARY);
            return state == null || !state.enabled ? false : enabled;
         }
         default: {
            return ((Toggle) obj).enabled;
         }
      }
   }

   @Override
   public Object findInstance(Class cls) {
      if (cls.equals(Reference.class)) {
         return cls.cast(Defaults.DEFAULT);
      }
      // ApiTimeoutOption gets a new option with 0 only while the flag in Flags.state is false;
      // every other class, and that class while the flag is set, gives null.
      if (cls.equals(ApiTimeoutOption.class) && !((AtomicBoolean) Flags.state.value).get()) {
         return cls.cast(new ApiTimeoutOption(0));
      }
      return null;
   }

   @Override
   public KeyData toKeyProto(CoroutineBase keyRequest) throws GeneralSecurityException {
      // Serializes through LegacyKeys whatever the variant; the argument must be a KeyRequest or
      // the cast fails.
      return LegacyKeys.serialize((KeyRequest) keyRequest);
   }

   @Override
   public OutputFrame createNullOutput(StateSource source, OutputFrame output, boolean flag) {
      // Returns null for any source, output and flag.
      return null;
   }

   @Override
   public ParameterData serializeParameters(HashParams outputInformation) throws GeneralSecurityException {
      switch (this.variant) {
         case 25: {
            EnvelopeParameters parameters = (EnvelopeParameters) outputInformation;
            KeyConstants keyVariant = parameters.variant;
            OutputPrefix outputPrefixType;
            // Variant TINK maps to output prefix TINK and NO_PREFIX to RAW; any other variant
            // throws GeneralSecurityException.
            if (KeyConstants.VARIANT_TINK != keyVariant) {
               if (KeyConstants.VARIANT_NO_PREFIX != keyVariant) {
                  throw new GeneralSecurityException("Unable to serialize variant: ".concat(String.valueOf(keyVariant)));
               }
               outputPrefixType = OutputPrefix.RAW;
            } else {
               outputPrefixType = OutputPrefix.TINK;
            }
            // The parameters are encoded as proto bytes under the KMS envelope AEAD key type URL.
            return ParameterData.encode("type.googleapis.com/google.crypto.tink.KmsEnvelopeAeadKey", EnvelopeProtoConverter.toProto(parameters).toByteString(), outputPrefixType);
         }
         default:
            // Every variant other than 25 uses the legacy parameter serializer.
            return Util.serializeLegacyParameters((GenericParameters) outputInformation);
      }
   }

   // Rethrows a checked exception without declaring it.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // T is erased, so the cast does nothing at run time and the original throwable propagates
      // unchanged; the RuntimeException return type lets callers write throw sneakyThrow(...).
      throw (T) thrown;
   }
}
