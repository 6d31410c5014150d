// Stand-in for RxJava's DisposableHelper (renamed library internal); only what the fragments call.
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public enum Rx implements Disposable {
    DISPOSED;

    public static boolean dispose(AtomicReference field) {
        Object current = field.get();
        if (current != DISPOSED) {
            current = field.getAndSet(DISPOSED);
            if (current != DISPOSED) {
                if (current != null) {
                    ((Disposable) current).dispose();
                }
                return true;
            }
        }
        return false;
    }

    public static boolean setOnce(AtomicReference field, Disposable disposable) {
        // Unlike RxJava, a field that is already set is not reported to RxJavaPlugins as a
        // protocol violation.
        if (!field.compareAndSet(null, disposable)) {
            disposable.dispose();
            return false;
        }
        return true;
    }

    @Override
    public void dispose() {
    }

    @Override
    public boolean isDisposed() {
        return true;
    }
}
