// Stand-in for Play services' AIDL BaseProxy (renamed library internal); only what the bundled fragments call.
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

public class BinderBase implements IInterface {
    public final IBinder binder;
    public final String descriptor;
    public final int code;

    public BinderBase(IBinder binder, String descriptor, int code) {
        this.binder = binder;
        this.descriptor = descriptor;
        this.code = code;
    }

    @Override
    public IBinder asBinder() {
        return this.binder;
    }
}
