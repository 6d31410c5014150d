/*
 * One Runnable holding MainActivity work selected by kind at run time. Kind 1 hops to the main
 * handler before touching the activity; kind 3 sends a service intent; every other kind releases
 * the teacher binding if one was ever made.
 */
package unnamed;

import android.content.Intent;

import com.example.hccc.HccObdService;
import com.example.hccc.MainActivity;

/**
 * MainActivity work chosen by kind: 0 and 5 release the teacher binding (after disconnect, on destroy),
 * 1 names the journal export and opens the folder picker (812), 3 tells HccObdService the trip stopped.
 */
public final class ActivityRunnable implements Runnable {
    public final MainActivity activity;
    public final int kind;

    public ActivityRunnable(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        final MainActivity act = this.activity;
        switch (this.kind) {
            case 1: {
                // Only the default name is set here; FileWriteTask kind 1 builds and writes the export
                // once a folder is picked.
                act.mainHandler.post(() -> {
                    // Set before the picker starts so the folder result can use it; cleared if the
                    // start fails.
                    act.pendingDefaultName = "hcc-observation-export.json";
                    try {
                        act.startActivityForResult(new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE), MainActivity.REQUEST_OPEN_DIRECTORY);
                    } catch (Throwable failure) {
                        act.pendingDefaultName = null;
                        failExport(act, failure);
                    }
                });
                return;
            }
            case 3:
                act.startService(new Intent(act, HccObdService.class).setAction("TRIP_STOP"));
                return;
            // Every kind other than 1 and 3 lands here; isInitialized avoids creating a binding
            // just to release it.
            default:
                if (act.teacherBindingHolder.isInitialized()) {
                    ((ServiceUnbinder) act.teacherBindingHolder.getValue()).unbind();
                }
        }
    }

    private static void failExport(MainActivity act, Throwable failure) {
        // The pending callback is taken and cleared first, so the export failure is reported at
        // most once.
        CallResultReply pending = act.pendingResultCallback;
        act.pendingResultCallback = null;
        if (pending != null) pending.error("error", failure.getMessage(), null);
    }
}
