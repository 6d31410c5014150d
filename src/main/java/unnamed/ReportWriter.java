/*
 * Stateful PDF text layout. startPage opens a page and resets y to the top margin. writeText and
 * section advance y line by line and start a new page before a line would enter the bottom area.
 * finish closes the last open page with its footer. Drawing needs an open canvas, so the first
 * call must be startPage, and finish must come before the document is written.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.pdf.PdfDocument;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays out report text on A4 pages of a PdfDocument: word-wrapped lines, bold section headings,
 * a new page when the current one is full, and a footer with the edit time and page number.
 */
public final class ReportWriter {
    /**
     * A4 in PDF points at 72 per inch: 595 by 842.
     */
    public static final int PAGE_WIDTH = 595;
    public static final int PAGE_HEIGHT = 842;
    public static final float MARGIN = 40.0F;
    public static final float DEFAULT_SIZE = 11.0F;

    public final PdfDocument document;
    public final String editedAt;
    public PdfDocument.Page page;
    public Canvas canvas;
    public int pageNumber;
    /**
     * Baseline of the last drawn line, in points from the top of the page.
     */
    public float y;

    public ReportWriter(PdfDocument document, String editedAt) {
        this.document = document;
        this.editedAt = editedAt;
    }

    public final void startPage() {
        // Page numbers start at 1 because pageNumber begins at 0 and is bumped first.
        this.pageNumber++;
        this.page = this.document.startPage(new PdfDocument.PageInfo.Builder(PAGE_WIDTH, PAGE_HEIGHT, this.pageNumber).create());
        this.canvas = this.page.getCanvas();
        this.y = MARGIN;
    }

    public final void writeText(String text, float size, boolean bold) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(size);
        paint.setTypeface(bold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        // Example: size 11 gives a line height of 14.85 points.
        float lineHeight = size * 1.35F;
        // The usable width is 595 minus two 40-point margins, 515 points.
        for (String line : wrap(text, paint, PAGE_WIDTH - 2 * MARGIN)) {
            // Text stops at 762 points, leaving room above the footer at 802. Example: with y at
            // 750 and a line height of 14.85 the line would end at 764.85, so the page is closed
            // and the line goes to the top of the next page.
            if (this.y + lineHeight > PAGE_HEIGHT - 2 * MARGIN) {
                finishPage();
                startPage();
            }
            this.y += lineHeight;
            this.canvas.drawText(line, MARGIN, this.y, paint);
        }
    }

    /** writeText with defaults: mask bit 2 takes the default size; the text is never bold. */
    public static void writeLine(ReportWriter writer, String text, float size, int mask) {
        // Example: mask 2 or 3 draws at 11 points whatever size is passed; mask 0 or 1 uses size.
        writer.writeText(text, (mask & 2) != 0 ? DEFAULT_SIZE : size, false);
    }

    public final void section(String title) {
        // Adds space before the heading; the rule is then drawn 3 points below the heading's last
        // baseline, and y moves 6 points down so the next text clears it.
        this.y += 8.0F;
        writeText(title, 12.5F, true);
        Paint rule = new Paint();
        rule.setStrokeWidth(0.5F);
        this.canvas.drawLine(MARGIN, this.y + 3.0F, PAGE_WIDTH - MARGIN, this.y + 3.0F, rule);
        this.y += 6.0F;
    }

    public final void finish() {
        // Only closes a page that is still open; finishPage leaves page null, so a second finish
        // does nothing.
        if (this.page != null) {
            finishPage();
        }
    }

    private void finishPage() {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(8.0F);
        // Footer with the edit time and page number, drawn on the bottom margin line, below the
        // lowest body line.
        this.canvas.drawText("HORUS - rapport d\u2019observation - \u00e9dit\u00e9 le " + this.editedAt + " - page " + this.pageNumber,
                MARGIN, PAGE_HEIGHT - MARGIN, paint);
        this.document.finishPage(this.page);
        this.page = null;
        // With canvas cleared, drawing again needs startPage first; writeText does this itself
        // when it breaks a page.
        this.canvas = null;
    }

    private static List<String> wrap(String text, Paint paint, float width) {
        List<String> lines = new ArrayList<>();
        // Limit -1 keeps trailing empty strings, so blank lines in the text still produce empty
        // lines.
        for (String paragraph : text.split("\n", -1)) {
            StringBuilder line = new StringBuilder();
            for (String word : paragraph.split(" ")) {
                // Repeated spaces give empty words, which are skipped, so a run of spaces
                // collapses to one.
                if (word.isEmpty()) continue;
                String candidate = line.length() == 0 ? word : line + " " + word;
                if (paint.measureText(candidate) <= width) {
                    line.setLength(0);
                    line.append(candidate);
                    continue;
                }
                if (line.length() > 0) {
                    lines.add(line.toString());
                    line.setLength(0);
                }
                // A word wider than the line is cut where it no longer fits.
                while (paint.measureText(word) > width) {
                    // end starts at 1, so each piece takes at least one character even when that
                    // character alone is wider than the line, which guarantees the loop ends.
                    int end = 1;
                    while (end < word.length() && paint.measureText(word, 0, end + 1) <= width) end++;
                    lines.add(word.substring(0, end));
                    word = word.substring(end);
                }
                // The leftover part of a cut word starts the next line.
                line.append(word);
            }
            // The last line of every paragraph is added, even when it is empty.
            lines.add(line.toString());
        }
        return lines;
    }
}
