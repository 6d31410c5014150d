// Stand-in for RxAndroidBle's QueueOperation (renamed library internal); only what DisconnectOperation overrides.
package unnamed;

import android.os.DeadObjectException;

public abstract class QueueOperation {
    public abstract void execute(OperationEmitter emitter, QueueReleaser releaser);

    public abstract OperationError onDeadObjectException(DeadObjectException error);
}
