/*
 * Holds semaphore tuning values read through SystemPropertyReader under
 * kotlinx.coroutines.semaphore property names, along with four named tokens that mark permit,
 * taken, broken and cancelled states.
 */
package unnamed;

public abstract class SemaphoreConfig {
    public static final int maxSpinCycles = SystemPropertyReader.getInt(100, 12, "kotlinx.coroutines.semaphore.maxSpinCycles");
    public static final Token permitState = new Token(8, "PERMIT", false);
    public static final Token takenState = new Token(8, "TAKEN", false);
    public static final Token brokenState = new Token(8, "BROKEN", false);
    public static final Token cancelledState = new Token(8, "CANCELLED", false);
    public static final int segmentSize = SystemPropertyReader.getInt(16, 12, "kotlinx.coroutines.semaphore.segmentSize");
}
