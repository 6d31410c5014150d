// Stand-in for a renamed protobuf-lite internal (a generated message Builder); only what the bundled fragments call.
package unnamed;

public final class FeatureMessageBuilder {
    public final FeatureMessage defaultInstance;

    public FeatureMessageBuilder(FeatureMessage defaultInstance) {
        this.defaultInstance = defaultInstance;
    }
}
