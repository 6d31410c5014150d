/*
 * Runs one of two websocket session transitions, chosen by kind, on the SocketSession held in
 * holder.second.
 */
package unnamed;

import java.util.concurrent.ScheduledFuture;

public final class SocketStateRunnable implements java.lang.Runnable {
    public final int kind;

    public final Holder holder;

    public SocketStateRunnable(Holder holder, int kind) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (kind) {
            case 0:
                ((ScheduledFuture) ((SocketSession) holder.second).timeoutFuture).cancel(false);
                SocketSession session = (SocketSession) holder.second;
                session.opened = true;
                if (((SocketListener) session.listener).isAttached()) {
                    ((SocketListener) session.listener).report("websocket opened", null);
                }
                session.startReading();
                return;
            default:
                // Any other kind handles a close. The listener, if attached, is told first, and
                // then the session finishes closing.
                SocketSession session2 = (SocketSession) holder.second;
                SocketSession session3 = (SocketSession) holder.second;
                if (((SocketListener) session2.listener).isAttached()) {
                    ((SocketListener) session3.listener).report("closed", null);
                }
                session3.finishClose();
                return;
        }
    }
}
