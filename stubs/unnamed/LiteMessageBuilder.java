// Stand-in for a renamed protobuf-lite internal (GeneratedMessageLite.Builder); only what the bundled fragments call.
package unnamed;

public abstract class LiteMessageBuilder {
    public final LiteMessage defaultInstance;

    public LiteMessageBuilder(LiteMessage defaultInstance) {
        this.defaultInstance = defaultInstance;
    }

    /**
     * Returns this, not a copy as protobuf does.
     */
    public Object cloneBuilder() {
        return this;
    }
}
