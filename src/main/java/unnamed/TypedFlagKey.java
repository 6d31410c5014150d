/*
 * A hashable key made of a KeyType and a boolean. Two keys are equal only when both parts match.
 */
package unnamed;

public final class TypedFlagKey {
    public final KeyType key;
    public final boolean flag;

    public TypedFlagKey(KeyType keyType, boolean flag) {
        this.key = keyType;
        this.flag = flag;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof TypedFlagKey)) {
            return false;
        }
        TypedFlagKey typedFlagKey = (TypedFlagKey) obj;
        return typedFlagKey.key.equals(this.key) && typedFlagKey.flag == this.flag;
    }

    @Override
    public final int hashCode() {
        // The key's hash is XORed with 1000003 and multiplied by 1000003, then XORed with
        // Boolean's hash (1231 for true, 1237 for false).
        return Boolean.valueOf(this.flag).hashCode() ^ ((this.key.hashCode() ^ 1000003) * 1000003);
    }
}
