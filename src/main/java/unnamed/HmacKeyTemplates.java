/*
 * Static HMAC tables built once when the class loads. Two two-way mappings are built: one pairs
 * each key prefix type with its prefix code (RAW, TINK, LEGACY, CRUNCHY), the other pairs each
 * hash algorithm with its hash code (SHA1 through SHA512). Four registrations then bind the HMAC
 * proto class, the encoded type URL and the HMAC primitive class to their own factories.
 */
package unnamed;

import java.util.Collections;
import java.util.HashMap;

public abstract class HmacKeyTemplates {
    public static final KeyMappings prefixTypeMapping;
    public static final KeyMappings hashTypeMapping;
    public static final KeyManagerRegistration primaryKeyManager;
    public static final KeyFormatRegistration keyTemplateRegistry;
    public static final PrimitiveRegistration secondaryKeyManager;
    public static final KeyFormatEntry keyFormatRegistry;

    static {
        // Encoded once and shared by the two registrations keyed by type URL.
        TypeUrlBytes typeUrl = TypeUrlEncoder.encode("type.googleapis.com/google.crypto.tink.HmacKey");
        // Forward and reverse maps are filled in the same step, so each pair appears in both
        // directions; a type left out here has no entry either way.
        HashMap prefixTypeToCode = new HashMap<>();
        HashMap codeToPrefixType = new HashMap<>();
        KeyPrefixType rawType = KeyPrefixType.RAW;
        PrefixCode rawCode = PrefixCode.RAW;
        prefixTypeToCode.put(rawType, rawCode);
        codeToPrefixType.put(rawCode, rawType);
        KeyPrefixType tinkType = KeyPrefixType.TINK;
        PrefixCode tinkCode = PrefixCode.TINK;
        prefixTypeToCode.put(tinkType, tinkCode);
        codeToPrefixType.put(tinkCode, tinkType);
        KeyPrefixType legacyType = KeyPrefixType.LEGACY;
        PrefixCode legacyCode = PrefixCode.LEGACY;
        prefixTypeToCode.put(legacyType, legacyCode);
        codeToPrefixType.put(legacyCode, legacyType);
        KeyPrefixType crunchyType = KeyPrefixType.CRUNCHY;
        PrefixCode crunchyCode = PrefixCode.CRUNCHY;
        prefixTypeToCode.put(crunchyType, crunchyCode);
        codeToPrefixType.put(crunchyCode, crunchyType);
        // Wrapped as unmodifiable, and the underlying maps stay local, so the shared tables cannot
        // change after initialization.
        prefixTypeMapping = new KeyMappings(Collections.unmodifiableMap(prefixTypeToCode), Collections.unmodifiableMap(codeToPrefixType));
        // Five hash algorithms are listed; a HashMap lookup for any algorithm not listed returns
        // null.
        HashMap hashTypeToCode = new HashMap<>();
        HashMap codeToHashType = new HashMap<>();
        HashAlgorithm sha1 = HashAlgorithm.SHA1;
        HashTypeCode sha1Code = HashTypeCode.SHA1;
        hashTypeToCode.put(sha1, sha1Code);
        codeToHashType.put(sha1Code, sha1);
        HashAlgorithm sha224 = HashAlgorithm.SHA224;
        HashTypeCode sha224Code = HashTypeCode.SHA224;
        hashTypeToCode.put(sha224, sha224Code);
        codeToHashType.put(sha224Code, sha224);
        HashAlgorithm sha256 = HashAlgorithm.SHA256;
        HashTypeCode sha256Code = HashTypeCode.SHA256;
        hashTypeToCode.put(sha256, sha256Code);
        codeToHashType.put(sha256Code, sha256);
        HashAlgorithm sha384 = HashAlgorithm.SHA384;
        HashTypeCode sha384Code = HashTypeCode.SHA384;
        hashTypeToCode.put(sha384, sha384Code);
        codeToHashType.put(sha384Code, sha384);
        HashAlgorithm sha512 = HashAlgorithm.SHA512;
        HashTypeCode sha512Code = HashTypeCode.SHA512;
        hashTypeToCode.put(sha512, sha512Code);
        codeToHashType.put(sha512Code, sha512);
        hashTypeMapping = new KeyMappings(Collections.unmodifiableMap(hashTypeToCode), Collections.unmodifiableMap(codeToHashType));
        // Built after both mappings; each of the four registrations gets its own Factory instance,
        // built with a different int argument.
        primaryKeyManager = new KeyManagerRegistration(HmacKeyProto.class, new Factory(6));
        keyTemplateRegistry = new KeyFormatRegistration(typeUrl, new Factory(7));
        secondaryKeyManager = new PrimitiveRegistration(HmacPrimitive.class, new Factory(8));
        keyFormatRegistry = new KeyFormatEntry(typeUrl, new Factory(9));
    }
}
