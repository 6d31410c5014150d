// Stand-in for a renamed Tink internal (Mac); only what the bundled fragments call.
package unnamed;

public interface MacPrimitive {
}
