// Stand-in for a renamed protobuf-lite internal (InvalidProtocolBufferException); only what the bundled fragments call.
package unnamed;

import java.io.IOException;

public class InvalidMessageException extends IOException {
    public InvalidMessageException(String message) {
        super(message);
    }
}
