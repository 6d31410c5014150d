/*
 * Writes a CSV export to a content URI and checks what actually reached storage. The constructor
 * opens the URI and stacks a counting stream that is handed this object, a SHA-256 digest stream
 * and an 8 KB UTF-8 buffered writer. It then writes the header row and runs verifyReadback at
 * once. writeRow appends one row per JSON object until closeAndDigest closes the writer, compares
 * the running hash with a fresh hash of the stored content and reruns verifyReadback. getMetadata
 * turns the counters and flags into a status map.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.security.DigestOutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public final class CsvExport {
    public final Context context;
    public final List<String> columns;
    public final Uri uri;
    public final String fileName;
    public final String location;
    public final String visibility;
    public final MessageDigest digest;
    public final BufferedWriter writer;
    public long rowsWritten;
    public long bytesWritten;
    public long verifiedBytes;
    public boolean verified;
    public boolean closed;

    public CsvExport(Context context, Uri uri, String fileName, String location, String visibility, List<String> columns) {
        try {
            this.context = context;
            this.uri = uri;
            this.fileName = fileName;
            this.location = location;
            this.visibility = visibility;
            this.columns = columns;
            this.digest = MessageDigest.getInstance("SHA-256");
            OutputStream output = context.getContentResolver().openOutputStream(uri, "w");
            if (output == null) {
                TripErrors.reportError("CSV_OPEN_FAILED");
            }

            CountingOutputStream countingOutput = new CountingOutputStream(this, output);
            // The digest stream wraps the counting stream, so every byte the writer emits is both
            // hashed and counted, and the final hash covers exactly the bytes whose count
            // verifyReadback compares with the stored size.
            DigestOutputStream digestOutput = new DigestOutputStream(countingOutput, this.digest);
            this.writer = new BufferedWriter(new OutputStreamWriter(digestOutput, StandardCharsets.UTF_8), 8192);

            try {
                // The header row is written first from the column names, and verifyReadback below
                // flushes it and expects the stored first line to match those names joined with
                // commas.
                CsvWriter.writeRows(this.writer, columns);
                this.verifyReadback();
            } catch (Exception exception) {
                // A failure while closing is ignored so that the original error is rethrown.
                try {
                    this.writer.close();
                } catch (Throwable ignored) {
                }
                // Any failure during setup closes the writer and propagates, and sneakyThrow lets
                // checked exceptions escape a constructor that declares none.
                throw exception;
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public final void writeRow(JSONObject row) {
        if (!this.closed) {
            // Values are taken from the JSON object in column order, so each row lines up with the
            // header.
            ArrayList csvRow = CsvStorage.extractJsonFields(row, this.columns);
            CsvWriter.writeRows(this.writer, csvRow);
            this.rowsWritten++;
            return;
        }

        TripErrors.reportError("CSV_ALREADY_CLOSED");
    }

    public final String closeAndDigest() throws IOException, NoSuchAlgorithmException {
        if (this.closed) {
            // A second call returns this marker, since the writer is already closed and the digest
            // already consumed.
            return "ALREADY_CLOSED";
        }

        // Closing first pushes every buffered byte through the digest and counting streams, so the
        // hash and byte count are final before digest() is read; digest() also resets the
        // MessageDigest.
        this.writer.flush();
        this.writer.close();
        this.closed = true;
        // Cleared until the checks below pass again, so a failed close never reads as verified.
        this.verified = false;

        byte[] writtenDigest = this.digest.digest();
        MessageDigest verifyDigest = MessageDigest.getInstance("SHA-256");
        InputStream input = this.context.getContentResolver().openInputStream(this.uri);
        // Hash the stored content again to confirm it matches what was written.
        try {
            byte[] buffer = new byte[65536];
            while (true) {
                int read = input.read(buffer);
                if (read < 0) {
                    break;
                }
                verifyDigest.update(buffer, 0, read);
            }
        } catch (Throwable throwable) {
            try {
                throw throwable;
            } finally {
                CloseUtil.closeFinally(input, throwable);
            }
        }
        input.close();

        // If the written hash differs from the hash of the stored content, the method returns null
        // and verified stays false.
        if (!MessageDigest.isEqual(writtenDigest, verifyDigest.digest())) {
            TripErrors.reportError("CSV_CONTENT_READBACK_FAILED");
            return null;
        }

        // The header and size checks run again on the closed file, and only they can set verified
        // back to true; the returned digest string does not depend on their outcome.
        this.verifyReadback();
        return ArrayUtil.join(writtenDigest, "", new RecordVisitor(1), 30);
    }

    public final void verifyReadback() {
        try {
            if (!this.closed) {
                this.writer.flush();
            }

            // The expected header is the column names, each passed through the visitor and joined
            // with commas.
            String expectedHeader = CollectionUtil.join(this.columns, ",", null, null, new RecordVisitor(2), 30);
            InputStream input = this.context.getContentResolver().openInputStream(this.uri);
            if (input == null) {
                TripErrors.reportError("CSV_READ_FAILED");
                return;
            }

            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(input, StandardCharsets.UTF_8), 8192);
            String header;
            try {
                // Only the first line is read, and the reader is closed right after, even when the
                // read fails.
                header = bufferedReader.readLine();
            } catch (Throwable throwable) {
                try {
                    throw throwable;
                } finally {
                    CloseUtil.closeFinally(bufferedReader, throwable);
                }
            }
            bufferedReader.close();

            if (header == null) {
                TripErrors.reportError("CSV_READ_FAILED");
                return;
            }

            if (!header.equals(expectedHeader)) {
                TripErrors.reportError("CSV_HEADER_READBACK_FAILED");
                return;
            }

            long actualSize;
            ParcelFileDescriptor fd = this.context.getContentResolver().openFileDescriptor(this.uri, "r");
            if (fd != null) {
                try {
                    actualSize = fd.getStatSize();
                } catch (Throwable throwable) {
                    try {
                        throw throwable;
                    } finally {
                        CloseUtil.closeFinally(fd, throwable);
                    }
                }
                fd.close();
            } else {
                // Without a descriptor the size counts as zero, which fails the size check below
                // whenever any bytes were counted.
                actualSize = 0;
            }

            // The size is stored before the comparison, so getMetadata reports the measured size
            // even when the check fails.
            this.verifiedBytes = actualSize;
            if (actualSize != this.bytesWritten) {
                TripErrors.reportError("CSV_SIZE_READBACK_MISMATCH");
                return;
            }

            // The stored size must exceed the header's character count: with the expected header
            // a,b (3 characters), a size of 3 or less reports CSV_EMPTY and leaves verified
            // unchanged.
            if (actualSize <= expectedHeader.length()) {
                TripErrors.reportError("CSV_EMPTY");
                return;
            }

            // closeAndDigest sets it back to false before its own checks.
            this.verified = true;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public final Map<String, Object> getMetadata() {
        // csv_status is VERIFIED_WRITING while the file is open, whatever the checks found; after
        // closing it is VERIFIED_COMPLETE only if verified is set, and FAILED otherwise.
        return MapBuilder.of(
            new FieldPair("csv_uri", this.uri.toString()),
            new FieldPair("csv_file_name", this.fileName),
            new FieldPair("csv_location", this.location),
            new FieldPair("csv_visibility", this.visibility),
            new FieldPair("csv_identity_policy", "VIN_OMITTED_V1"),
            new FieldPair("csv_rows_written", this.rowsWritten),
            new FieldPair("csv_verified_bytes", this.verifiedBytes),
            new FieldPair("csv_verified", this.verified),
            new FieldPair("csv_status", this.closed ? (this.verified ? "VERIFIED_COMPLETE" : "FAILED") : "VERIFIED_WRITING")
        );
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
