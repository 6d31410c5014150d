// Stand-in for the native PDF writer behind android.graphics.pdf.PdfDocument (a Robolectric shadow; Robolectric's own PdfDocument is closed at once): keeps each page's drawn text and writes a small valid PDF.
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.pdf.PdfDocument;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(PdfDocument.class)
public class ShadowPdfDocument {
    private final List<PdfDocument.PageInfo> pages = new ArrayList<>();
    private final List<List<DrawnText>> pageTexts = new ArrayList<>();
    private PdfDocument.Page currentPage;
    private TextCanvas currentCanvas;
    private boolean closed;

    /** One drawText call: the text, where it was drawn and its size. */
    public static final class DrawnText {
        public final String text;
        public final float x;
        public final float y;
        public final float size;

        DrawnText(String text, float x, float y, float size) {
            this.text = text;
            this.x = x;
            this.y = y;
            this.size = size;
        }
    }

    /** A page canvas that keeps the text drawn on it. */
    public static final class TextCanvas extends Canvas {
        /**
         * Only text drawn through these drawText overloads is kept, so shapes, bitmaps and other
         * text calls never reach the written PDF, unlike the real document, which writes whatever
         * the page canvas draws.
         */
        public final List<DrawnText> texts = new ArrayList<>();

        @Override
        public void drawText(String text, float x, float y, Paint paint) {
            texts.add(new DrawnText(text, x, y, paint.getTextSize()));
        }

        @Override
        public void drawText(String text, int start, int end, float x, float y, Paint paint) {
            drawText(text.substring(start, end), x, y, paint);
        }

        @Override
        public void drawText(CharSequence text, int start, int end, float x, float y, Paint paint) {
            drawText(text.subSequence(start, end).toString(), x, y, paint);
        }

        @Override
        public void drawText(char[] text, int index, int count, float x, float y, Paint paint) {
            drawText(new String(text, index, count), x, y, paint);
        }
    }

    @Implementation
    protected void __constructor__() {
        // No native document is made.
    }

    @Implementation
    protected PdfDocument.Page startPage(PdfDocument.PageInfo pageInfo) {
        throwIfClosed();
        throwIfCurrentPageNotFinished();
        if (pageInfo == null) {
            throw new IllegalArgumentException("page cannot be null");
        }
        try {
            Constructor<PdfDocument.Page> constructor =
                    PdfDocument.Page.class.getDeclaredConstructor(Canvas.class, PdfDocument.PageInfo.class);
            constructor.setAccessible(true);
            currentCanvas = new TextCanvas();
            currentPage = constructor.newInstance(currentCanvas, pageInfo);
            return currentPage;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Implementation
    protected void finishPage(PdfDocument.Page page) {
        throwIfClosed();
        if (page == null) {
            throw new IllegalArgumentException("page cannot be null");
        }
        if (page != currentPage) {
            throw new IllegalStateException("invalid page");
        }
        pages.add(page.getInfo());
        pageTexts.add(currentCanvas.texts);
        try {
            Field canvas = PdfDocument.Page.class.getDeclaredField("mCanvas");
            canvas.setAccessible(true);
            canvas.set(page, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        currentPage = null;
        currentCanvas = null;
    }

    @Implementation
    protected void writeTo(OutputStream out) throws IOException {
        throwIfClosed();
        throwIfCurrentPageNotFinished();
        if (out == null) {
            throw new IllegalArgumentException("out cannot be null!");
        }
        out.write(toPdf());
    }

    @Implementation
    protected List<PdfDocument.PageInfo> getPages() {
        return Collections.unmodifiableList(pages);
    }

    @Implementation
    protected void close() {
        // Unlike PdfDocument.close, an unfinished current page does not make this throw; the page
        // is simply dropped.
        closed = true;
        currentPage = null;
        currentCanvas = null;
    }

    /** The text drawn on each finished page, in drawing order. */
    public List<List<DrawnText>> getPageTexts() {
        return Collections.unmodifiableList(pageTexts);
    }

    private void throwIfClosed() {
        if (closed) {
            throw new IllegalStateException("document is closed!");
        }
    }

    private void throwIfCurrentPageNotFinished() {
        if (currentPage != null) {
            throw new IllegalStateException("Current page not finished!");
        }
    }

    /**
     * Catalog (1), page tree (2), font (3), then a page object and its content stream per page;
     * text goes in as Helvetica with WinAnsiEncoding.
     */
    private byte[] toPdf() throws IOException {
        Charset winAnsi = Charset.forName("windows-1252");
        ByteArrayOutputStream pdf = new ByteArrayOutputStream();
        List<Integer> offsets = new ArrayList<>();
        pdf.write("%PDF-1.4\n%\u00e2\u00e3\u00cf\u00d3\n".getBytes(StandardCharsets.ISO_8859_1));
        int count = pages.size();
        StringBuilder kids = new StringBuilder();
        for (int i = 0; i < count; i++) {
            kids.append(4 + 2 * i).append(" 0 R ");
        }
        offsets.add(pdf.size());
        ascii(pdf, "1 0 obj\n<< /Type /Catalog /Pages 2 0 R >>\nendobj\n");
        offsets.add(pdf.size());
        ascii(pdf, "2 0 obj\n<< /Type /Pages /Kids [" + kids.toString().trim() + "] /Count " + count + " >>\nendobj\n");
        offsets.add(pdf.size());
        ascii(pdf, "3 0 obj\n<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica /Encoding /WinAnsiEncoding >>\nendobj\n");
        for (int i = 0; i < count; i++) {
            PdfDocument.PageInfo info = pages.get(i);
            // Page i is object 4 + 2i and its content stream is the next object, so two pages use
            // objects 4 to 7 and the xref lists 8 entries, counting the free entry 0.
            int pageObject = 4 + 2 * i;
            ByteArrayOutputStream content = new ByteArrayOutputStream();
            for (DrawnText drawn : pageTexts.get(i)) {
                ascii(content, "BT /F1 " + number(drawn.size) + " Tf " + number(drawn.x) + " "
                        + number(info.getPageHeight() - drawn.y) + " Td (");
                // Characters outside windows-1252 come out as '?' and line breaks as spaces, since
                // each drawn text becomes one Helvetica string.
                for (byte b : drawn.text.getBytes(winAnsi)) {
                    if (b == '(' || b == ')' || b == '\\') content.write('\\');
                    if (b == '\n' || b == '\r') b = ' ';
                    content.write(b);
                }
                ascii(content, ") Tj ET\n");
            }
            offsets.add(pdf.size());
            ascii(pdf, pageObject + " 0 obj\n<< /Type /Page /Parent 2 0 R /MediaBox [0 0 " + info.getPageWidth() + " "
                    + info.getPageHeight() + "] /Resources << /Font << /F1 3 0 R >> >> /Contents " + (pageObject + 1)
                    + " 0 R >>\nendobj\n");
            offsets.add(pdf.size());
            ascii(pdf, (pageObject + 1) + " 0 obj\n<< /Length " + content.size() + " >>\nstream\n");
            content.writeTo(pdf);
            ascii(pdf, "\nendstream\nendobj\n");
        }
        int xref = pdf.size();
        ascii(pdf, "xref\n0 " + (offsets.size() + 1) + "\n0000000000 65535 f \n");
        for (int offset : offsets) {
            ascii(pdf, String.format("%010d 00000 n \n", offset));
        }
        ascii(pdf, "trailer\n<< /Size " + (offsets.size() + 1) + " /Root 1 0 R >>\nstartxref\n" + xref + "\n%%EOF\n");
        return pdf.toByteArray();
    }

    private static void ascii(ByteArrayOutputStream out, String text) {
        byte[] bytes = text.getBytes(StandardCharsets.ISO_8859_1);
        out.write(bytes, 0, bytes.length);
    }

    private static String number(float value) {
        return value == (int) value ? Integer.toString((int) value) : String.format(java.util.Locale.US, "%.2f", value);
    }
}
