/*
 * Hands HccObdService the single process-wide TripRecorder each time invoke runs; the first call
 * anywhere creates it, and later calls return that same object.
 */
package unnamed;

import com.example.hccc.HccObdService;

/** Gives HccObdService the process-wide TripRecorder, the same instance MainActivityTask(6) gives the activity. */
public final class SessionSupplier implements TaskBody {
    public final HccObdService service;
    public final int kind;

    public SessionSupplier(HccObdService service, int kind) {
        this.service = service;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        return TripRecorder.Companion.getInstance(service.getApplicationContext());
    }
}
