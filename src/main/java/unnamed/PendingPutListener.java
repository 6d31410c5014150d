/*
 * Handles the server reply to one outstanding put on a realtime connection. The reply is applied
 * only if the connection's map still holds this exact put under its id; stale replies are only
 * logged. A status "s" of "ok" completes the callback with nulls; any other status is passed along
 * with the "d" entry. The connection's onRequestFinished runs after every reply, matched or not.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class PendingPutListener implements ResponseListener {

    public final String action;

    public final long id;

    public final RealtimeConnection connection;

    public final OutstandingPut put;

    public final CompletionCallback task;

    public PendingPutListener(RealtimeConnection connection,  String action,  long id,  OutstandingPut put,  CompletionCallback task) {
        this.connection = connection;
        this.action = action;
        this.id = id;
        this.put = put;
        this.task = task;
    }

    @Override
    public final void onComplete( Map map) {
        RealtimeConnection conn = connection;
        HashMap hashMap = conn.outstandingPuts;
        ConnectionLogger logger = conn.logger;
        if (logger.isDebugEnabled()) {
            logger.debug(action + " response: " + map, null);
        }
        long j = id;
        // Identity comparison, so a put replaced under the same id counts as removed.
        if (((OutstandingPut) hashMap.get(j)) == put) {
            hashMap.remove(Long.valueOf(j));
            String str = (String) map.get("s");
            // A reply without "s" would throw NullPointerException here.
            if (str.equals("ok")) {
                task.complete(null, null);
            } else {
                task.complete(str, (String) map.get("d"));
            }
        } else if (logger.isDebugEnabled()) {
            logger.debug("Ignoring on complete for put " + j + " because it was removed already.", null);
        }
        // Runs for ignored replies too, so each response is counted as finished.
        conn.onRequestFinished();
    }
}
