/*
 * Groups the operations one message type needs for its whole lifecycle: creation, merging, parsing
 * from bytes or a reader, serialization, sizing, equality and hashing, initialization checks and
 * freezing.
 */
package unnamed;

public interface MessageSchema {
    void mergeInto(Object message, Object fromMessage);

    void makeImmutable(Object message);

    boolean isInitialized(Object message);

    Object newInstance();

    void mergeFromBytes(Object message, byte[] bytes, int start, int end, ExtensionRegistry extensionRegistry);

    int getSerializedSize(Message message);

    boolean equalsMessage(Message message, Message other);

    int hashCodeMessage(Message message);

    void writeTo(Object message, MessageWriter writer, WriteContext writeContext);

    void readFrom(Object message, MessageReader reader);
}
