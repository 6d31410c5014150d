// Stand-in for Play Core's service connection manager (renamed library internal); only what the bundled fragments call.
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.IInterface;

import java.util.ArrayList;

public class ServiceConnectionOwner {
    public final String name;
    public final ServiceLogger logger;
    public final InterfaceConverter interfaceConverter;
    public final IBinder.DeathRecipient deathRecipient;
    public final ArrayList<Runnable> pendingTasks = new ArrayList<>();
    public IInterface service;
    public boolean isBinding;
    private Handler handler;

    public ServiceConnectionOwner(String name, ServiceLogger logger, InterfaceConverter interfaceConverter, IBinder.DeathRecipient deathRecipient) {
        this.name = name;
        this.logger = logger;
        this.interfaceConverter = interfaceConverter;
        this.deathRecipient = deathRecipient;
    }

    public synchronized Handler getHandler() {
        if (this.handler == null) {
            HandlerThread thread = new HandlerThread(this.name, 10);
            thread.start();
            this.handler = new Handler(thread.getLooper());
        }
        return this.handler;
    }

    /** Turns the bound binder into the service interface. */
    public interface InterfaceConverter {
        Object asInterface(IBinder binder);
    }
}
