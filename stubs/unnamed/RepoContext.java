// Stand-in for Firebase Realtime Database's core.Context (renamed library internal); only what the bundled fragments call.
package unnamed;

public class RepoContext {
    public final Scheduler scheduler = new Scheduler();

    /** The run loop. */
    public static final class Scheduler {
        public ScheduledRunner executor;
    }
}
