// Stand-in for a renamed Tink internal (ExtensionRegistryLite); only what the bundled fragments call.
package unnamed;

public final class ParseRegistry {
    public static final ParseRegistry EMPTY = new ParseRegistry();
}
