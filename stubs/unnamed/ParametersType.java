// Stand-in for a renamed Tink internal (a Parameters subclass); only what the bundled fragments call.
package unnamed;

public abstract class ParametersType extends HashParams {
}
