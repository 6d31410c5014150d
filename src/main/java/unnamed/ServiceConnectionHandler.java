/*
 * Binds a service for the client class a and reports each connection change as a message on the
 * client's handler e. On connect it stores a ServiceBroker in h under lock g and posts message 7
 * with a ServiceCallback. A null binder instead posts 4 or 5, depending on m read under lock f.
 * Disconnect clears h under g and posts message 6.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;

public final class ServiceConnectionHandler implements ServiceConnection {
    public final com.google.android.gms.common.internal.a owner;
    public final int what;

    public ServiceConnectionHandler(com.google.android.gms.common.internal.a client, int what) {
        this.owner = client;
        this.what = what;
    }

    @Override // android.content.ServiceConnection
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        com.google.android.gms.common.internal.a client = this.owner;
        if (iBinder == null) {
            int state;
            synchronized (client.f) {
                state = client.m;
            }
            int messageWhat;
            // Example: m equal to 3 sets u to true and posts what 5; any other value posts what 4.
            // Both carry w.get() and 16 as arguments.
            if (state == 3) {
                client.u = true;
                messageWhat = 5;
            } else {
                messageWhat = 4;
            }
            Handler handler = client.e;
            handler.sendMessage(handler.obtainMessage(messageWhat, client.w.get(), 16));
            return;
        }
        synchronized (client.g) {
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.common.internal.IGmsServiceBroker");
            ServiceBroker broker;
            // A local interface that is already a ServiceBroker is reused; otherwise the binder is
            // wrapped in a new one.
            if (queryLocalInterface == null || !(queryLocalInterface instanceof ServiceBroker)) {
                broker = new ServiceBroker(iBinder);
            } else {
                broker = (ServiceBroker) queryLocalInterface;
            }
            client.h = broker;
        }
        com.google.android.gms.common.internal.a client2 = this.owner;
        int i = this.what;
        // Posting happens after h is set and lock g is released, so code handling message 7 can
        // already find the broker.
        ServiceCallback serviceCallback = new ServiceCallback(client2, 0, null);
        Handler handler2 = client2.e;
        handler2.sendMessage(handler2.obtainMessage(7, i, -1, serviceCallback));
    }

    @Override // android.content.ServiceConnection
    public final void onServiceDisconnected(ComponentName componentName) {
        com.google.android.gms.common.internal.a client = this.owner;
        synchronized (client.g) {
            // h is cleared before message 6 is posted, with arg1 what and arg2 1.
            client.h = null;
        }
        com.google.android.gms.common.internal.a client2 = this.owner;
        int i = this.what;
        Handler handler = client2.e;
        handler.sendMessage(handler.obtainMessage(6, i, 1));
    }
}
