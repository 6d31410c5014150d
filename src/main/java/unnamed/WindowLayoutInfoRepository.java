/*
 * Keeps the latest converted window layout and passes it to registered listeners. One lock guards
 * both the layout and the listener set, so a new listener gets the current layout at once and then
 * every later update, with no gap. Listeners sit in a LinkedHashSet: they are called in
 * registration order, and registering the same listener twice has no extra effect.
 */
package unnamed;

import android.content.Context;

import androidx.window.extensions.core.util.function.Consumer;
import androidx.window.extensions.layout.WindowLayoutInfo;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.concurrent.locks.ReentrantLock;

import kotlin.Unit;

public final class WindowLayoutInfoRepository implements ValueConsumer, Consumer {
    
    public final ReentrantLock lock;

    public final LinkedHashSet listeners;

    public final Context context;

    public WindowLayoutState layoutInfo;

    public WindowLayoutInfoRepository(Context context) {
        this.context = context;
        this.lock = new ReentrantLock();
        this.listeners = new LinkedHashSet();
    }

    /**
     * Converts the new layout info and passes the result to every listener.
     */
    public final void updateLayoutInfo(WindowLayoutInfo newLayoutInfo) {
        // Throws NullPointerException before the lock is taken if the new info is null.
        newLayoutInfo.getClass();

        ReentrantLock lock = this.lock;
        lock.lock();
        try {
            // Stored before listeners are notified, so listeners added later receive this layout
            // too.
            this.layoutInfo = LayoutInfoConverter.convert(context, newLayoutInfo);
            Iterator<ValueConsumer> itr = listeners.iterator();
            while (itr.hasNext()) {
                // Callbacks run while the lock is held. A listener that adds or removes listeners
                // from inside accept changes the set during iteration, which throws
                // ConcurrentModificationException.
                ValueConsumer listener = itr.next();
                listener.accept(this.layoutInfo);
            }
            Unit unit = Unit.INSTANCE;
        } finally {
            lock.unlock();
        }
    }

    @Override
    public final void accept(Object value) {
        // The value must be a WindowLayoutInfo, or this cast throws ClassCastException.
        updateLayoutInfo((WindowLayoutInfo) value);
    }

    public final void addListener(ValueConsumer listener) {
        ReentrantLock lock = this.lock;
        lock.lock();
        try {
            WindowLayoutState layout = this.layoutInfo;
            // Before the first update there is nothing to replay, so the listener waits for the
            // next one.
            if (layout != null) {
                listener.accept(layout);
            }
            // A listener that is already registered still gets the replayed layout but is not
            // added a second time.
            this.listeners.add(listener);
        } finally {
            lock.unlock();
        }
    }

    /**
     * Unregisters a listener added by addListener, so it gets no more updates and is not kept.
     */
    public final void removeListener(ValueConsumer listener) {
        ReentrantLock lock = this.lock;
        lock.lock();
        try {
            this.listeners.remove(listener);
        } finally {
            lock.unlock();
        }
    }
}
