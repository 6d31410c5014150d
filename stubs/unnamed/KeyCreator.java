// Stand-in for a renamed Play services internal (an instance lookup by class); only what the bundled fragments call.
package unnamed;

public interface KeyCreator {
    Object findInstance(Class cls);
}
