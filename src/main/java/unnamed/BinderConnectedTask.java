/*
 * Runs after a service binder arrives: it converts the raw IBinder into the owner's interface,
 * registers the owner's death recipient on it, clears the binding flag, then runs the queued tasks
 * in order and empties the queue. All shared state sits on the listener's owner: the converted
 * service, the logger, the flag and the pending list.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.ArrayList;

public final class BinderConnectedTask extends ServiceTask {
    public final ServiceConnectionListener connection;
    public final IBinder service;

    public BinderConnectedTask(ServiceConnectionListener handler, IBinder iBinder) {
        this.connection = handler;
        this.service = iBinder;
    }

    @Override // unnamed.ServiceTask
    public final void onBound() {
        ServiceConnectionOwner manager = this.connection.owner;
        manager.service = (IInterface) manager.interfaceConverter.asInterface(this.service);
        ServiceLogger logger = manager.logger;
        logger.debug("linkToDeath");
        try {
            manager.service.asBinder().linkToDeath(manager.deathRecipient, 0);
        } catch (RemoteException e) {
            logger.error(e, "linkToDeath failed");
        }
        manager.isBinding = false;
        ArrayList<Runnable> arrayList = manager.pendingTasks;
        // The size is read once, so tasks added while the loop runs are not run here and are then
        // dropped by the clear below.
        int size = arrayList.size();
        int i = 0;
        while (i < size) {
            Object obj = arrayList.get(i);
            i++;
            ((Runnable) obj).run();
        }
        manager.pendingTasks.clear();
    }
}
