// Stand-in for a renamed protobuf-lite internal (GeneratedMessageLite.Builder); only what the bundled fragments call.
package unnamed;

public abstract class BuilderBase {
    public final MessageLite defaultInstance;

    public BuilderBase(MessageLite defaultInstance) {
        this.defaultInstance = defaultInstance;
    }

    public Object copyBuilder() {
        return this;
    }
}
