// Stand-in for an unidentified bundled-library internal (feature map keys); only what the bundled fragments call.
package unnamed;

public final class FeatureKeys {
    public static final String PRIMARY = "PRIMARY";

    private FeatureKeys() {
    }
}
