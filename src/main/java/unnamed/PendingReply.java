/*
 * done starts at one, so a single countDown releases every waiter; result is volatile so a value
 * set on one thread is seen on others.
 */
package unnamed;

import android.os.Bundle;

import java.util.concurrent.CountDownLatch;

/** One teacher request waiting for the reply that carries its request id. */
public final class PendingReply {
    public final int requestId;
    public final CountDownLatch done = new CountDownLatch(1);
    public volatile Bundle result;

    public PendingReply(int requestId) {
        this.requestId = requestId;
    }
}
