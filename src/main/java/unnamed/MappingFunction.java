/*
 * Mapper whose kind picks one conversion. Kind 0 passes a ConnectRequest to DeviceConnector.m,
 * kind 1 unwraps a Result's value, and any other kind returns a new Collector over a fresh
 * Accumulator.
 */
package unnamed;

import com.signify.hue.flutterreactiveble.ble.DeviceConnector;

public final class MappingFunction implements Mapper {
    public final int kind;

    public MappingFunction(int kind) {
        this.kind = kind;
    }

    @Override // unnamed.Mapper
    public final Object apply(Object obj) {
        switch (kind) {
            case 0:
                return DeviceConnector.m((ConnectRequest) obj);
            case 1:
                return ((Result) obj).value;
            default:
                Input input = (Input) obj;
                Accumulator accumulator = new Accumulator(1);
                return new Collector(accumulator);
        }
    }
}
