// Stand-in for androidx.lifecycle.ReportFragment (renamed library class); only what LifecycleHelper uses.
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.app.Fragment;
import android.os.Bundle;

public class ReportFragment extends Fragment {
    public final int kind;

    public ReportFragment(int kind) {
        this.kind = kind;
    }

    /**
     * Dispatches no lifecycle events; androidx's version dispatches them from the pre and post
     * activity callbacks, which this class lacks.
     */
    public static final class LifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
        public static final Object Companion = new Object();

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
