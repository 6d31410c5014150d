/*
 * Tears down the teacher worker as its final task: the ensemble is closed and cleared from the
 * service, then the worker's looper is told to quit.
 */
package unnamed;

import com.example.hccc.HccTeacherService;

/** Runs last on the teacher worker: closes the ONNX sessions and ends the worker thread. */
public final class TeacherShutdown implements Runnable {
    public final HccTeacherService service;
    public final int kind;

    public TeacherShutdown(HccTeacherService service, int kind) {
        this.service = service;
        this.kind = kind;
    }

    @Override
    public void run() {
        TeacherEnsemble state = this.service.teacherState;
        if (state != null) {
            state.close();
        }
        this.service.teacherState = null;
        // quitSafely lets messages that are already due run before the looper stops.
        this.service.workerThread.quitSafely();
    }
}
