// Stand-in for androidx.appcompat's SuggestionsAdapter (renamed library class); only what SuggestionsFilter uses.
package unnamed;

import android.app.SearchableInfo;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;

public class SearchSuggestionsAdapter extends CursorBackedAdapter {
    public Context context;
    public View anchorView;
    public SearchableInfo searchable;

    public Cursor querySuggestions(SearchableInfo info, String query) {
        if (info == null || info.getSuggestAuthority() == null) {
            return null;
        }
        Uri.Builder builder = new Uri.Builder().scheme("content").authority(info.getSuggestAuthority()).query("").fragment("");
        String path = info.getSuggestPath();
        if (path != null) {
            builder.appendEncodedPath(path);
        }
        builder.appendPath("search_suggest_query");
        String selection = info.getSuggestSelection();
        String[] selectionArgs = null;
        if (selection != null) {
            selectionArgs = new String[] {query};
        } else {
            builder.appendPath(query);
        }
        // Unlike appcompat's SuggestionsAdapter, no limit query parameter is appended, so the
        // provider gets no row limit.
        return this.context.getContentResolver().query(builder.build(), null, selection, selectionArgs, null);
    }
}
