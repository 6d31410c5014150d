// Stand-in for a renamed protobuf-lite internal (MessageLite); only what the bundled fragments call.
package unnamed;

public interface MessageLite extends ProtoMessage {
}
