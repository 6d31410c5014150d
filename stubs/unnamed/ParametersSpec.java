// Stand-in for a renamed Tink internal (Parameters); only what the bundled fragments call.
package unnamed;

public abstract class ParametersSpec {
}
