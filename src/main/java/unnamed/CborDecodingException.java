/*
 * IOException raised for CBOR decoding errors, built from a message or wrapping a cause.
 */
package unnamed;

import java.io.IOException;

public final class CborDecodingException extends IOException {
    public CborDecodingException(String str) {
        super(str);
    }

    public CborDecodingException(Exception exc) {
        super("Error in decoding CborValue from bytes", exc);
    }
}
