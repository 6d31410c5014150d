// Stand-in for Kotlin's InputStream.copyTo (kotlin.io.ByteStreamsKt); only the members this code calls.
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class StreamUtil {
    private StreamUtil() {
    }

    public static long copy(InputStream input, OutputStream output) throws IOException {
        return input.transferTo(output);
    }
}
