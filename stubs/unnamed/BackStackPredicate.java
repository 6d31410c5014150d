// Stand-in for androidx.fragment's FragmentManager.OpGenerator (renamed library internal); only what BackStackFilter implements.
package unnamed;

import java.util.ArrayList;

public interface BackStackPredicate {
    boolean filter(ArrayList records, ArrayList isRecordPop);
}
