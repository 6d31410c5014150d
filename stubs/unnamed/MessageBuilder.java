// Stand-in for a renamed protobuf-lite internal (a generated message Builder); only what the bundled fragments call.
package unnamed;

public final class MessageBuilder {
    public final ProtoMessage2 defaultInstance;

    public MessageBuilder(ProtoMessage2 defaultInstance) {
        this.defaultInstance = defaultInstance;
    }
}
