/*
 * Forwards Android service connect and disconnect callbacks to its owner. Each callback is logged,
 * then its handling is posted to the owner's Handler as a BinderConnectedTask or DisconnectedTask,
 * so the work runs on that handler's thread rather than inside the callback.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

public final class ServiceConnectionListener implements ServiceConnection {
    public final ServiceConnectionOwner owner;

    public ServiceConnectionListener(ServiceConnectionOwner owner) {
        this.owner = owner;
    }

    @Override // android.content.ServiceConnection
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        ServiceConnectionOwner owner = this.owner;
        owner.logger.log("ServiceConnectionImpl.onServiceConnected(%s)", componentName);
        // The IBinder travels inside the task because it is used after this callback returns.
        owner.getHandler().post(new BinderConnectedTask(this, iBinder));
    }

    @Override // android.content.ServiceConnection
    public final void onServiceDisconnected(ComponentName componentName) {
        ServiceConnectionOwner owner = this.owner;
        owner.logger.log("ServiceConnectionImpl.onServiceDisconnected(%s)", componentName);
        owner.getHandler().post(new DisconnectedTask(this, 0));
    }
}
