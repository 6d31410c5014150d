// Stand-in for an unidentified bundled-library internal (a default provider singleton); only what the bundled fragments call.
package unnamed;

public final class DefaultProvider {
    public static final DefaultProvider DEFAULT = new DefaultProvider();
}
