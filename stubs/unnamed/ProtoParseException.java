// Stand-in for a renamed Tink internal (InvalidProtocolBufferException); only what the bundled fragments call.
package unnamed;

import java.io.IOException;

public class ProtoParseException extends IOException {
    public ProtoParseException(String message) {
        super(message);
    }
}
