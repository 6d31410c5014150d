/*
 * Back-stack predicate that pops records of its FragmentStackManager using the stored flags.
 */
package unnamed;

import java.util.ArrayList;

public final class BackStackFilter implements BackStackPredicate {
    public final FragmentStackManager owner;
    public final int flags;

    public BackStackFilter(FragmentStackManager owner, int flags) {
        this.owner = owner;
        this.flags = flags;
    }

    @Override
    public final boolean filter(ArrayList records, ArrayList isRecordPop) {
        FragmentStackManager fragmentStackManager = this.owner;
        BackStackRecord record = fragmentStackManager.pendingRecord;
        int i = this.flags;
        // Only a negative flags value with a pending record whose transaction allows reordering
        // declines the pop; every other case is passed to popBackStackInternal with 1 as its last
        // argument.
        if (record != null && i < 0 && record.getTransaction().isReorderingAllowed()) {
            return false;
        }
        return fragmentStackManager.popBackStackInternal(records, isRecordPop, i, 1);
    }
}
