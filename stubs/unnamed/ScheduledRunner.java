// Stand-in for Firebase Realtime Database's run-loop executor (renamed library internal); only what the bundled fragments call.
package unnamed;

import java.util.concurrent.ScheduledExecutorService;

public interface ScheduledRunner extends ScheduledExecutorService {
}
