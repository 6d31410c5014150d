// Stand-in for an unidentified bundled-library internal (a Kotlin arity-3 function type); only what the bundled fragments call.
package unnamed;

public interface GattContext {
}
