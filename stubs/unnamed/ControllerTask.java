// Stand-in for androidx.credentials-play-services' controller error-report lambda (renamed library internal); only what the fragments call.
package unnamed;

public final class ControllerTask implements Runnable {
    public final Object controller;
    public final int kind;

    public ControllerTask(Object controller, int kind) {
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
