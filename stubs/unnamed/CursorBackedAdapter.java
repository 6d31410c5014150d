// Stand-in for androidx.cursoradapter's CursorAdapter (renamed library class); only what SuggestionsFilter uses.
package unnamed;

import android.database.Cursor;

public abstract class CursorBackedAdapter {
    public Cursor cursor;

    public CharSequence convertRowToString(Cursor row) {
        return row == null ? "" : row.toString();
    }

    public void updateCursor(Cursor newCursor) {
        Cursor old = this.cursor;
        this.cursor = newCursor;
        if (old != null && old != newCursor) {
            old.close();
        }
    }
}
