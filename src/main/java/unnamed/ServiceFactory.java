/*
 * Supplies one object per get() call, chosen by kind, and takes its inputs from four other
 * providers. Kind 1 builds a Connection from the four provided values, and any kind other than 0,
 * 1 or 2 builds a BleClient from them. Kinds 0 and 2 still call all four providers and cast their
 * results, then return objects built without those values.
 */
package unnamed;

import android.bluetooth.BluetoothDevice;

import java.util.concurrent.ExecutorService;

public final class ServiceFactory implements InstanceProvider {
    public final int kind;
    public final InstanceProvider first;
    public final InstanceProvider second;
    public final InstanceProvider third;
    public final InstanceProvider fourth;

    public ServiceFactory(InstanceProvider first, InstanceProvider second, InstanceProvider third, InstanceProvider fourth, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final Object get() {
        // The casts throw ClassCastException if a provider returns another type, so each branch
        // fixes the types its providers must supply.
        switch (this.kind) {
            case 0: {
                ServiceConfig config = (ServiceConfig) this.first.get();
                ServiceStorage storage = (ServiceStorage) this.second.get();
                ServiceMonitor monitor = (ServiceMonitor) this.third.get();
                ServiceListener listener = (ServiceListener) this.fourth.get();
                return new DefaultService();
            }
            case 1:
                return new Connection((String) this.first.get(), (Logger) this.second.get(), (ExecutorService) this.third.get(), (Settings) this.fourth.get());
            case 2: {
                Connection connection = (Connection) this.first.get();
                Object peerObject = this.second.get();
                Handshake handshake = (Handshake) this.third.get();
                Session session = (Session) this.fourth.get();
                Peer peer = (Peer) peerObject;
                return new TripTimes(2);
            }
        }

        return new BleClient((BluetoothDevice) this.first.get(), (Scanner) this.second.get(), (LatestValueSubject) this.third.get(), (Callback) this.fourth.get());
    }
}
