/*
 * Lifecycle helpers for an Activity: one adds a back callback when the activity exposes a
 * dispatcher, the other installs lifecycle reporting.
 */
package unnamed;

import android.app.Activity;
import android.app.FragmentManager;
import android.os.Build;

public abstract class LifecycleHelper {
    public static void registerBackCallback(Activity activity, BackCallback callback) {
        // A null callback throws NullPointerException even when nothing would be registered.
        callback.getClass();
        if (activity instanceof BackOwner) {
            BackDispatcher backDispatcher = ((BackOwner) activity).getBackDispatcher();
            if (backDispatcher != null) {
                backDispatcher.addCallback(callback);
            }
        }
    }

    public static void install(Activity activity) {
        // Only API 29 and above register activity lifecycle callbacks, and each install call
        // registers another one.
        if (Build.VERSION.SDK_INT >= 29) {
            ReportFragment.LifecycleCallbacks.Companion.getClass();
            activity.registerActivityLifecycleCallbacks(new ReportFragment.LifecycleCallbacks());
        }
        FragmentManager fragmentManager = activity.getFragmentManager();
        // The tag lookup keeps the report fragment unique, and executePendingTransactions attaches
        // it before install returns.
        if (fragmentManager.findFragmentByTag("androidx.lifecycle.LifecycleDispatcher.report_fragment_tag") == null) {
            ReportFragment reportFragment = new ReportFragment(0);
            fragmentManager.beginTransaction().add(reportFragment, "androidx.lifecycle.LifecycleDispatcher.report_fragment_tag").commit();
            fragmentManager.executePendingTransactions();
        }
    }
}
