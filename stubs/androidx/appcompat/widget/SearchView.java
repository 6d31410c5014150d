// Stand-in for androidx.appcompat.widget.SearchView (not on Maven Central here); only the member the fragments call.
package androidx.appcompat.widget;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * This stub extends LinearLayout, unlike AppCompat, whose SearchView extends LinearLayoutCompat.
 */
public class SearchView extends LinearLayout {
    public int clickedPosition = -1;

    public SearchView(Context context) {
        super(context);
    }

    public boolean h(int position) {
        this.clickedPosition = position;
        clearFocus();
        return true;
    }
}
