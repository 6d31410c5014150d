/*
 * Callback that forwards an EstablishConnectionResult, together with the captured UUID, attempt
 * number, address, callback and payload, to ReactiveBleClient.w.
 */
package unnamed;

import com.signify.hue.flutterreactiveble.ble.EstablishConnectionResult;
import com.signify.hue.flutterreactiveble.ble.ReactiveBleClient;

import java.util.UUID;

public final class EstablishConnectionFunction implements RecordHandler {
    public final UUID serviceUuid;
    public final int attempt;
    public final String address;
    public final GattContext callback;
    public final byte[] payload;

    /**
     * The parameter order differs from the field order: str becomes address and uuid becomes
     * serviceUuid.
     */
    public EstablishConnectionFunction(String str, UUID uuid, int i, byte[] payload, GattContext callback) {
        this.serviceUuid = uuid;
        this.attempt = i;
        this.address = str;
        this.callback = callback;
        this.payload = payload;
    }

    @Override
    public final Object invoke(Object obj) {
        // Throws ClassCastException if obj is not an EstablishConnectionResult.
        return ReactiveBleClient.w(this.serviceUuid, this.attempt, this.address, this.callback, this.payload, (EstablishConnectionResult) obj);
    }
}
