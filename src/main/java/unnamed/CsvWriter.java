/*
 * Formats CSV lines for writing through a BufferedWriter.
 */
package unnamed;

import java.io.BufferedWriter;
import java.util.List;

/**
 * Writes one CSV line: cells encoded by RecordVisitor(2), joined with commas, ended by CRLF.
 */
public final class CsvWriter {
    /**
     * An alias of Hashes.TRIP_FORMAT.
     */
    public static final List DEFAULT_ROWS = Hashes.TRIP_FORMAT;

    private CsvWriter() {
    }

    public static void writeRows(BufferedWriter writer, List cells) {
        try {
            writer.write(CollectionUtil.join(cells, ",", null, null, new RecordVisitor(2), 30));
            // Every line ends with CRLF, including the last.
            writer.write("\r\n");
        } catch (Throwable thrown) {
            // An IOException from the writer reaches the caller unwrapped though writeRows
            // declares none.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
