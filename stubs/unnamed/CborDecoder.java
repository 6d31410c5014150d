// Stand-in for an unidentified bundled-library internal (a CBOR decoder); only what the bundled fragments call.
package unnamed;

public interface CborDecoder {
}
