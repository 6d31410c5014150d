/*
 * Starts a trip export in two steps. On the calling thread the session verifies the trip; then, on
 * the main handler, the trip id is recorded in pendingFileName and the create-document picker is
 * launched for a CSV file. A failure at either step goes to the waiting pendingResultCallback; on
 * success that callback stays pending for the picker's result.
 */
package unnamed;

import android.content.Intent;

import com.example.hccc.MainActivity;

/**
 * tripExport (kind 0, on ioExecutor): checks the trip can be exported, then on the main thread
 * keeps its id in pendingFileName and opens the create-document picker (814). The picked document
 * is written by FileWriteTask kind 0.
 */
public final class TripExportTask implements Runnable {
    public final MainActivity activity;
    public final String tripId;
    public final int kind;

    public TripExportTask(MainActivity activity, String tripId, int kind) {
        this.activity = activity;
        this.tripId = tripId;
        this.kind = kind;
    }

    @Override
    public final void run() {
        final MainActivity act = this.activity;
        try {
            // Fails early, before the picker, on a recording, broken or unknown trip.
            act.getSession().verifyTrip(tripId);
        } catch (final Throwable failure) {
            // The failure is posted to the main thread like the success path, so in this class the
            // callback is only touched there.
            act.mainHandler.post(() -> fail(act, failure));
            return;
        }
        act.mainHandler.post(() -> {
            try {
                // Set before launching so the picker's result can tell which trip to write; it is
                // cleared below if the launch throws.
                act.pendingFileName = tripId;
                Intent intent = new Intent(Intent.ACTION_CREATE_DOCUMENT)
                        .addCategory(Intent.CATEGORY_OPENABLE)
                        .setType("text/csv")
                        .putExtra(Intent.EXTRA_TITLE, "HORUS_" + StringUtil.take(8, tripId) + ".csv");
                act.startActivityForResult(intent, MainActivity.REQUEST_CREATE_DOCUMENT);
            } catch (Throwable failure) {
                act.pendingFileName = null;
                fail(act, failure);
            }
        });
    }

    private static void fail(MainActivity act, Throwable failure) {
        CallResultReply pending = act.pendingResultCallback;
        // Cleared before answering so one request gets at most one reply; with no waiting
        // callback, the failure is dropped.
        act.pendingResultCallback = null;
        if (pending != null) pending.error("error", failure.getMessage(), null);
    }
}
