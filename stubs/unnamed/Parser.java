// Stand-in for a renamed Dagger Provider (get()); only what the bundled fragments call.
package unnamed;

public interface Parser {
    Object get();
}
