/*
 * Immutable record tying a key class to its serialized class and the serializer converting between
 * them.
 */
package unnamed;

public final class KeyTypeEntry {
    public final KeySerializer serializer;
    public final Class keyClass;
    public final Class serializedClass;

    public KeyTypeEntry(Class keyClass, Class serializedClass, KeySerializer serializer) {
        this.serializer = serializer;
        this.keyClass = keyClass;
        this.serializedClass = serializedClass;
    }
}
