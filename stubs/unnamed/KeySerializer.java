// Stand-in for a renamed Tink internal (internal.KeySerializer/KeyParser function); only what the bundled fragments call.
package unnamed;

public interface KeySerializer {
}
