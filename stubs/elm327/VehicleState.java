// Stand-in for the car behind the ELM327 adapter (a device, not code): the values its engine ECU reports over OBD-II.
package elm327;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** A small idling-then-cruising petrol car. Fields may be changed at any time; reads take a consistent snapshot. */
public final class VehicleState {
    public double rpm = 1726.0;
    public int speedKmh = 50;
    public int coolantC = 88;
    public int intakeAirC = 31;
    public int ambientC = 19;
    public int manifoldKpa = 41;
    public double mafGramsPerSecond = 7.45;
    public double throttlePercent = 17.6;
    public double loadPercent = 32.5;
    public double acceleratorDPercent = 14.9;
    public double acceleratorEPercent = 7.5;
    public double moduleVolts = 14.1;
    public double batteryVolts = 12.6;
    public String vin = "VF1HRUS0STANDB001";
    public String calibrationId = "HORUS-CAL-000001";
    public byte[] cvn = {0x1A, 0x2B, 0x3C, 0x4D};
    public String ecuName = "ECM-EngineControl";

    private List<String> storedDtcs = Collections.emptyList();
    private List<String> pendingDtcs = Collections.emptyList();
    private List<String> permanentDtcs = Collections.emptyList();
    private VehicleState freezeFrame;

    /** Mode 01 PIDs this ECU answers (besides the support bitmaps 00, 20, 40). */
    static final int[] SUPPORTED = {0x01, 0x04, 0x05, 0x0B, 0x0C, 0x0D, 0x0F, 0x10, 0x11, 0x42, 0x46, 0x49, 0x4A};

    /** Sets the stored DTCs (e.g. "P0133"); a non-empty list lights the MIL and freezes the current values for mode 02. */
    public synchronized void setStoredDtcs(String... codes) {
        storedDtcs = new ArrayList<>(Arrays.asList(codes));
        // The frozen copy keeps no DTCs, and pid() has no case for 02. So mode 02 PID 02, which on
        // an ECU reports the DTC that stored the freeze frame, gives NO DATA here.
        freezeFrame = codes.length == 0 ? null : copy();
    }

    public synchronized void setPendingDtcs(String... codes) {
        pendingDtcs = new ArrayList<>(Arrays.asList(codes));
    }

    public synchronized void setPermanentDtcs(String... codes) {
        permanentDtcs = new ArrayList<>(Arrays.asList(codes));
    }

    synchronized List<String> dtcs(int mode) {
        return mode == 0x03 ? storedDtcs : mode == 0x07 ? pendingDtcs : permanentDtcs;
    }

    synchronized VehicleState freezeFrame() {
        return freezeFrame;
    }

    private VehicleState copy() {
        VehicleState s = new VehicleState();
        s.rpm = rpm; s.speedKmh = speedKmh; s.coolantC = coolantC; s.intakeAirC = intakeAirC; s.ambientC = ambientC;
        s.manifoldKpa = manifoldKpa; s.mafGramsPerSecond = mafGramsPerSecond; s.throttlePercent = throttlePercent;
        s.loadPercent = loadPercent; s.acceleratorDPercent = acceleratorDPercent; s.acceleratorEPercent = acceleratorEPercent;
        s.moduleVolts = moduleVolts; s.batteryVolts = batteryVolts;
        return s;
    }

    /** The data bytes of a mode 01 answer for pid (after "41 pid"), or null when not supported. */
    synchronized byte[] pid(int pid) {
        switch (pid) {
            case 0x00: case 0x20: case 0x40: return supportBitmap(pid);
            case 0x01: return new byte[]{(byte) ((storedDtcs.isEmpty() ? 0 : 0x80) | Math.min(storedDtcs.size(), 0x7F)), 0x07, (byte) 0xE5, 0x00};
            case 0x04: return one(percent(loadPercent));
            case 0x05: return one(coolantC + 40);
            case 0x0B: return one(manifoldKpa);
            case 0x0C: return two((int) Math.round(rpm * 4));
            case 0x0D: return one(speedKmh);
            case 0x0F: return one(intakeAirC + 40);
            case 0x10: return two((int) Math.round(mafGramsPerSecond * 100));
            case 0x11: return one(percent(throttlePercent));
            case 0x42: return two((int) Math.round(moduleVolts * 1000));
            case 0x46: return one(ambientC + 40);
            case 0x49: return one(percent(acceleratorDPercent));
            case 0x4A: return one(percent(acceleratorEPercent));
            default: return null;
        }
    }

    private static byte[] supportBitmap(int base) {
        long bits = 0;
        for (int p : SUPPORTED) {
            if (p > base && p <= base + 0x20) bits |= 1L << (32 - (p - base));
        }
        // The last bit announces the next bitmap when a supported PID lies beyond this range.
        for (int p : SUPPORTED) {
            if (p > base + 0x20) bits |= 1L;
        }
        return new byte[]{(byte) (bits >> 24), (byte) (bits >> 16), (byte) (bits >> 8), (byte) bits};
    }

    private static int percent(double value) {
        return (int) Math.round(value * 255 / 100);
    }

    private static byte[] one(int a) {
        return new byte[]{(byte) Math.max(0, Math.min(255, a))};
    }

    private static byte[] two(int ab) {
        ab = Math.max(0, Math.min(0xFFFF, ab));
        return new byte[]{(byte) (ab >> 8), (byte) ab};
    }
}
