// Stand-in for Play services' IGmsServiceBroker proxy (renamed library internal); only what the bundled fragments call.
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

public class ServiceBroker implements IInterface {
    public final IBinder binder;

    public ServiceBroker(IBinder binder) {
        this.binder = binder;
    }

    @Override
    public IBinder asBinder() {
        return this.binder;
    }
}
