// Stand-in for a renamed Tink internal (PublicKeySign); only what the bundled fragments call.
package unnamed;

public interface SignaturePrimitive {
}
