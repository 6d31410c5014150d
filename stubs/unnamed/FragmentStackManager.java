// Stand-in for androidx.fragment's FragmentManager (renamed library class); only what BackStackFilter uses.
package unnamed;

import java.util.ArrayList;

public class FragmentStackManager {
    public BackStackRecord pendingRecord;
    public final ArrayList backStack = new ArrayList();

    /**
     * This stub ignores id and flags and pops only the top entry, unlike FragmentManager.
     */
    public boolean popBackStackInternal(ArrayList records, ArrayList isRecordPop, int id, int flags) {
        if (this.backStack.isEmpty()) {
            return false;
        }
        records.add(this.backStack.remove(this.backStack.size() - 1));
        isRecordPop.add(Boolean.TRUE);
        return true;
    }
}
