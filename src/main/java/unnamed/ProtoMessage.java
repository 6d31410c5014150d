/*
 * A message that can report its encoded size, write itself to CodedOutput and create builders of
 * its type.
 */
package unnamed;

public interface ProtoMessage extends ProtoMessageOrBuilder {
    int getSerializedSize();

    ProtoMessageBuilder newBuilderForType();

    void writeTo(CodedOutput output);
}
