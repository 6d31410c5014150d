/*
 * Runs search-suggestion queries for a cursor-backed adapter on the filter's background thread and
 * swaps the resulting cursor into the adapter when results are published. A query runs only while
 * the anchor view and its window are visible. A failing query is logged and treated as no results.
 */
package unnamed;

import android.database.Cursor;
import android.util.Log;
import android.view.View;
import android.widget.Filter;

public final class SuggestionsFilter extends Filter {
    
        public CursorBackedAdapter adapter;

        @Override
        public final CharSequence convertResultToString(Object obj) {
            return adapter.convertRowToString((Cursor) obj);
        }

        @Override
        public final Filter.FilterResults performFiltering(CharSequence charSequence) {
            // The adapter must be a SearchSuggestionsAdapter, or this cast throws
            // ClassCastException.
            SearchSuggestionsAdapter suggestions = (SearchSuggestionsAdapter) this.adapter;
            Cursor cursor = null;
            View view = suggestions.anchorView;
            // Null filter text becomes an empty query.
            String str = charSequence == null ? "" : charSequence.toString();
            // Zero is View.VISIBLE. A hidden anchor skips the query and yields zero results.
            if (view.getVisibility() == 0 && view.getWindowVisibility() == 0) {
                try {
                    cursor = suggestions.querySuggestions(suggestions.searchable, str);
                    if (cursor != null) {
                        // Touching the count makes a lazy cursor do its work here on the filtering
                        // thread.
                        cursor.getCount();
                    }
                } catch (RuntimeException e) {
                    Log.w("SuggestionsAdapter", "Search suggestions query threw an exception.", e);
                    // This branch closes a cursor when the exception comes from getCount after the
                    // query has already returned one.
                    if (cursor != null) {
                        cursor.close();
                    }
                    cursor = null;
                }
            }
            Filter.FilterResults filterResults = new Filter.FilterResults();
            if (cursor != null) {
                filterResults.count = cursor.getCount();
                filterResults.values = cursor;
            } else {
                filterResults.count = 0;
                filterResults.values = null;
            }
            return filterResults;
        }

        @Override
        public final void publishResults(CharSequence charSequence, Filter.FilterResults filterResults) {
            CursorBackedAdapter adapter = this.adapter;
            Cursor cursor = adapter.cursor;
            Object obj = filterResults.values;
            // Null results, from a skipped or failed query, and the current cursor itself both
            // leave the adapter unchanged, so the old suggestions stay visible.
            if (obj != null && obj != cursor) {
                adapter.updateCursor((Cursor) obj);
            }
        }
}
