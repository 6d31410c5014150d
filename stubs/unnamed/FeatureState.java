// Stand-in for an unidentified bundled-library internal (a feature entry with an enabled flag); only what the bundled fragments call.
package unnamed;

public class FeatureState {
    public boolean enabled;
}
