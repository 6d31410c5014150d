/*
 * Counts bytes into CsvExport.bytesWritten as they pass through to the wrapped stream.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Passes bytes through to the file and adds each written byte to the owner's bytesWritten.
 */
public final class CountingOutputStream extends OutputStream {
    public final CsvExport owner;
    public final OutputStream out;

    public CountingOutputStream(CsvExport owner, OutputStream out) {
        this.owner = owner;
        this.out = out;
    }

    @Override
    public void write(int b) throws IOException {
        out.write(b);
        // Counted only after the write returns, so a failed write adds nothing.
        owner.bytesWritten++;
    }

    @Override
    public void write(byte[] b, int off, int len) throws IOException {
        // OutputStream.write(byte[]) also reaches this override, so whole-array writes are counted
        // here.
        out.write(b, off, len);
        owner.bytesWritten += len;
    }

    @Override
    public void flush() throws IOException {
        out.flush();
    }

    @Override
    public void close() throws IOException {
        out.close();
    }
}
