// Stand-in for a renamed Tink internal (internal.LegacyProtoParameters); only what the bundled fragments call.
package unnamed;

public abstract class GenericParameters extends HashParams {
    public ParameterData serialization;
}
