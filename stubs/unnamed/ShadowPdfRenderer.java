// Stand-in for the native PDF reader behind android.graphics.pdf.PdfRenderer (a Robolectric shadow; Robolectric's own cannot open a file): counts the page objects of a PDF such as ShadowPdfDocument writes.
package unnamed;

import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(PdfRenderer.class)
public class ShadowPdfRenderer {
    private static final Pattern PAGE_OBJECT = Pattern.compile("/Type\\s*/Page(?![A-Za-z])");
    private int pageCount;
    private boolean closed;

    @Implementation
    protected void __constructor__(ParcelFileDescriptor input) throws IOException {
        if (input == null) {
            throw new NullPointerException("input cannot be null");
        }
        // The descriptor stays owned by the caller, so the stream on it is not closed here.
        FileInputStream stream = new FileInputStream(input.getFileDescriptor());
        // Unlike PdfRenderer, which throws IllegalArgumentException for a descriptor it cannot
        // seek, a failed seek is not an error here.
        try {
            stream.getChannel().position(0);
        } catch (IOException notSeekable) {
            // A pipe is read from where it stands.
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int read = stream.read(buffer); read >= 0; read = stream.read(buffer)) {
            bytes.write(buffer, 0, read);
        }
        String text = new String(bytes.toByteArray(), StandardCharsets.ISO_8859_1);
        if (!text.startsWith("%PDF-") || !text.contains("%%EOF")) {
            throw new IOException("file not in PDF format or corrupted");
        }
        Matcher matcher = PAGE_OBJECT.matcher(text);
        while (matcher.find()) {
            pageCount++;
        }
    }

    @Implementation
    protected int getPageCount() {
        if (closed) {
            throw new IllegalStateException("Already closed");
        }
        return pageCount;
    }

    @Implementation
    protected void close() {
        // Unlike PdfRenderer.close, a second call does not throw and the input descriptor is not
        // closed.
        closed = true;
    }
}
