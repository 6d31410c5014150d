/*
 * Tracks one binding to the teacher service and one outstanding request. The binding callbacks set
 * the service Messenger and release the connected latch. Replies come back through replyMessenger
 * on the main looper. A matching reply or a lost binding releases the pending request's latch, the
 * latter without storing a result.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;

import java.util.concurrent.CountDownLatch;

/**
 * Binding to the teacher service process. Replies arrive on the main looper, like the connection
 * callbacks, and complete the pending request whose id they carry; a lost service completes it
 * with no result.
 */
public final class TeacherConnection implements ServiceConnection, Handler.Callback {
    /**
     * Counted down both on connect and on loss, so a waiter wakes either way and must check
     * service for null.
     */
    public final CountDownLatch connected = new CountDownLatch(1);
    public volatile Messenger service;
    public final Messenger replyMessenger = new Messenger(new Handler(Looper.getMainLooper(), this));
    /**
     * Holds one request at a time; once a newer request replaces it, replies for the older id no
     * longer match.
     */
    public volatile PendingReply pending;

    @Override
    public boolean handleMessage(Message message) {
        PendingReply current = this.pending;
        // Replies whose arg1 differs from the current requestId, such as a late answer to an
        // earlier request, are dropped.
        if (current != null && message.arg1 == current.requestId) {
            current.result = message.getData();
            current.done.countDown();
        }
        return true;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        this.service = new Messenger(binder);
        this.connected.countDown();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        lost();
    }

    @Override
    public void onBindingDied(ComponentName name) {
        lost();
    }

    @Override
    public void onNullBinding(ComponentName name) {
        lost();
    }

    /**
     * Wakes both kinds of waiter; the pending request's result is left unset, which is how a lost
     * service shows up as no result.
     */
    private void lost() {
        this.service = null;
        this.connected.countDown();
        PendingReply current = this.pending;
        if (current != null) {
            current.done.countDown();
        }
    }
}
