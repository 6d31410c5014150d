/*
 * Holds the most recent value and pushes each new value to every current subscriber, and a new
 * subscriber gets the latest value at the moment it joins. Subscribers live in a copy-on-write
 * array swapped by compareAndSet, so accept iterates a snapshot without locking it. A write lock
 * bumps sequence and stores the value, and a joining subscriber reads both under the read lock.
 * accept skips a subscriber whose recorded start sequence equals the current one, so that value is
 * not delivered twice. Values that arrive while a subscriber replays its first value are queued
 * and drained by the joining thread.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public final class LatestValueSubject extends Subject {
    public static final Subscription[] EMPTY_SUBSCRIPTIONS = new Subscription[0];
    public final AtomicReference latest;
    public final AtomicReference subscriptions;
    public final Lock readLock;
    public long sequence;
    public final Lock writeLock;
    public static final Object[] EMPTY_OBJECTS = new Object[0];

    public LatestValueSubject() {
        ReentrantReadWriteLock reentrantReadWriteLock = new ReentrantReadWriteLock();
        this.readLock = ((ReadWriteLock) reentrantReadWriteLock).readLock();
        this.writeLock = ((ReadWriteLock) reentrantReadWriteLock).writeLock();
        this.subscriptions = new AtomicReference<>(EMPTY_SUBSCRIPTIONS);
        this.latest = new AtomicReference<>();
    }

    @Override
    public final void accept(Object object) {
        // Null values are rejected through Checks.fail.
        if (object != null) {
            Lock lock = this.writeLock;
            lock.lock();
            this.sequence += 1L;
            this.latest.lazySet(object);
            lock.unlock();
            for (Subscription subscription : (Subscription[]) this.subscriptions.get()) {
                long current = this.sequence;
                if (!subscription.done) {
                    // Once emitting is set, the subscription is fed directly without taking its
                    // lock.
                    if (!subscription.emitting) {
                        synchronized (subscription) {
                            if (subscription.done) {
                                continue;
                            }
                            // This subscriber already received this very value as its starting
                            // value.
                            if (subscription.startSequence == current) {
                                continue;
                            }
                            // The joining thread is still delivering the starting value, so the
                            // new value is queued for it to drain rather than delivered at the
                            // same time.
                            if (subscription.fastPath) {
                                ObjectQueue objectQueue = subscription.queue;
                                if (objectQueue == null) {
                                    objectQueue = new ObjectQueue(1);
                                    subscription.queue = objectQueue;
                                }
                                objectQueue.add(object);
                                continue;
                            }
                            // accept got here before the joining thread took its snapshot, and
                            // marking started makes subscribeActual skip its replay.
                            subscription.started = true;
                        }
                        subscription.emitting = true;
                    }
                    subscription.test(object);
                }
            }
            return;
        }
        Checks.fail("value == null");
    }

    @Override
    public final void subscribeActual(Downstream observer) {
        Subscription subscription = new Subscription(observer, this);
        // onSubscribe runs before the subscription is published, so it may already dispose it;
        // that case is handled right after the array swap.
        observer.onSubscribe(subscription);
        AtomicReference subscriptions = this.subscriptions;
        while (true) {
            Subscription[] current = (Subscription[]) subscriptions.get();
            int length = current.length;
            Subscription[] updated = new Subscription[length + 1];
            System.arraycopy(current, 0, updated, 0, length);
            updated[length] = subscription;
            do {
                // compareAndSet fails only if another thread swapped the array. The inner loop
                // retries while the reference is unchanged, and otherwise the outer loop rebuilds
                // from the new array.
                if (subscriptions.compareAndSet(current, updated)) {
                    if (subscription.done) {
                        remove(subscription);
                        return;
                    }
                    if (!subscription.done) {
                        Object value;
                        synchronized (subscription) {
                            if (subscription.done) {
                                return;
                            }
                            // accept has already begun emitting to this subscription, so there is
                            // nothing to replay.
                            if (subscription.started) {
                                return;
                            }
                            LatestValueSubject subject = subscription.subject;
                            Lock lock = subject.readLock;
                            lock.lock();
                            subscription.startSequence = subject.sequence;
                            value = subject.latest.get();
                            lock.unlock();
                            // fastPath stays on only when there is a starting value to deliver,
                            // which is when accept must queue instead of emitting.
                            subscription.fastPath = value != null;
                            subscription.started = true;
                        }
                        if (value != null) {
                            subscription.test(value);
                            // Delivering may queue more values, so the queue is swapped out and
                            // drained again and again. Once it is found empty, fastPath is cleared
                            // under the lock and accept emits directly.
                            while (!subscription.done) {
                                ObjectQueue objectQueue;
                                synchronized (subscription) {
                                    objectQueue = subscription.queue;
                                    if (objectQueue == null) {
                                        subscription.fastPath = false;
                                        return;
                                    }
                                    subscription.queue = null;
                                }
                                // Each chunk holds four values followed by a link to the next chunk.
                                for (Object[] chunk = objectQueue.head; chunk != null; chunk = (Object[]) chunk[4]) {
                                    for (int i = 0; i < 4; i++) {
                                        Object item = chunk[i];
                                        // An empty slot marks the unfilled end of the last chunk.
                                        if (item == null) {
                                            break;
                                        }
                                        subscription.test(item);
                                    }
                                }
                            }
                            return;
                        }
                    }
                    return;
                }
            } while (subscriptions.get() == current);
        }
    }

    /**
     * Removes by identity with the same copy-on-write swap; an empty array or a subscription that
     * is not present leaves the array unchanged.
     */
    public final void remove(Subscription subscription) {
        while (true) {
            AtomicReference atomicReference = this.subscriptions;
            Subscription[] subscriptionArray = (Subscription[]) atomicReference.get();
            int n3 = subscriptionArray.length;
            if (n3 == 0) {
                return;
            }
            int n = 0;
            while (true) {
                if (n >= n3) {
                    n = -1;
                    break;
                }
                if (subscriptionArray[n] == subscription) {
                    break;
                }
                n++;
            }
            if (n < 0) {
                return;
            }
            Subscription[] updated;
            // Removing the only subscriber reuses the shared empty array.
            if (n3 == 1) {
                updated = EMPTY_SUBSCRIPTIONS;
            } else {
                updated = new Subscription[n3 - 1];
                // Example: removing index 1 of three copies element 0, then copies element 2 into
                // position 1.
                System.arraycopy(subscriptionArray, 0, updated, 0, n);
                System.arraycopy(subscriptionArray, n + 1, updated, n, n3 - n - 1);
            }
            do {
                if (atomicReference.compareAndSet(subscriptionArray, updated)) {
                    return;
                }
            } while (atomicReference.get() == subscriptionArray);
        }
    }
}
