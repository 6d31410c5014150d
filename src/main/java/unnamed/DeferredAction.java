/*
 * When run, a mode of 0 marks the target ready and any other mode makes it flush; the mode is
 * fixed when the task is built.
 */
package unnamed;

public final class DeferredAction implements Task {
    public final int mode;
    public final ActionTarget target;

    public DeferredAction(final ActionTarget owner, final int mode) {
        this.mode = mode;
        this.target = owner;
    }

    @Override
    public final void run() {
        final int mode = this.mode;
        final ActionTarget target = this.target;
        switch (mode) {
            case 0:
                target.ready = true;
                return;
            default:
                target.flush();
                return;
        }
    }
}
