/*
 * BinderBase subclass forwarding binder, descriptor and code unchanged.
 */
package unnamed;

import android.os.IBinder;

public final class RemoteBinder extends BinderBase {
    public RemoteBinder(IBinder binder, String descriptor, int code) {
        super(binder, descriptor, code);
    }
}
