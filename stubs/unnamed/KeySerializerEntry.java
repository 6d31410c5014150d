// Stand-in for a renamed Tink internal (internal.KeySerializer); only what the bundled fragments call.
package unnamed;

public final class KeySerializerEntry {
}
