// Stand-in for a renamed protobuf-lite internal (MessageLiteOrBuilder); only what the bundled fragments call.
package unnamed;

public interface ProtoMessageOrBuilder {
}
