// Stand-in for a Dagger-built RxAndroidBle connection object (renamed library internal); only the constructor ServiceFactory calls.
package unnamed;

import java.util.concurrent.ExecutorService;

public final class Connection {
    public final String name;
    public final Logger logger;
    public final ExecutorService executor;
    public final Settings settings;

    public Connection(String name, Logger logger, ExecutorService executor, Settings settings) {
        this.name = name;
        this.logger = logger;
        this.executor = executor;
        this.settings = settings;
    }
}
