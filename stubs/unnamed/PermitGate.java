// Stand-in for kotlinx.coroutines.sync.Semaphore (a mutex of N permits); only the members this code calls.
package unnamed;

import java.util.concurrent.Semaphore;

/**
 * Acquiring blocks the thread, unlike kotlinx.coroutines Semaphore, which suspends.
 */
public final class PermitGate extends Semaphore {
    public PermitGate(int permits) {
        super(permits);
    }
}
