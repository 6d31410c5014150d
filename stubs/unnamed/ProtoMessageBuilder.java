// Stand-in for a renamed protobuf-lite internal (MessageLite.Builder); only what the bundled fragments call.
package unnamed;

public interface ProtoMessageBuilder {
}
