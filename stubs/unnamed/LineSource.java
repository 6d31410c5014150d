// Stand-in for kotlin.io.LinesSequence (BufferedReader.lineSequence); only the members this code calls.
package unnamed;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Iterator;
import java.util.NoSuchElementException;

public final class LineSource implements ItemSequence {
    private final BufferedReader reader;

    public LineSource(BufferedReader reader, int unused) {
        this.reader = reader;
    }

    @Override
    public Iterator iterator() {
        return new Iterator() {
            private String next;
            private boolean done;

            @Override
            public boolean hasNext() {
                if (next == null && !done) {
                    try {
                        next = reader.readLine();
                    } catch (IOException e) {
                        // A failed read is wrapped in UncheckedIOException here, whereas Kotlin's
                        // line sequence lets the IOException itself propagate to the caller.
                        throw new UncheckedIOException(e);
                    }
                    if (next == null) done = true;
                }
                return next != null;
            }

            @Override
            public Object next() {
                if (!hasNext()) throw new NoSuchElementException();
                String line = next;
                next = null;
                return line;
            }
        };
    }
}
