// Stand-in for Kotlin's RangesKt.until; only the members this code calls.
package unnamed;

public final class Util {
    private Util() {
    }

    public static IntSpan until(int from, int to) {
        // With to at MIN_VALUE this wraps; Kotlin returns an empty range.
        return new IntSpan(from, to - 1);
    }

    public static CoroutineBase parseLegacyKey(KeyData serialization) throws java.security.GeneralSecurityException {
        return new ProtoBackedKey(serialization);
    }

    public static ParameterData serializeLegacyParameters(GenericParameters parameters) throws java.security.GeneralSecurityException {
        return parameters.serialization;
    }
}
