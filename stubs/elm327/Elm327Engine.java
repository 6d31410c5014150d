// Stand-in for the ELM327 v1.5 interpreter chip of an OBD-II adapter (a device, not code): one link's command-line state.
package elm327;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Locale;

/**
 * Reads command lines ended by CR and answers each like the chip on a CAN car (ECU 7E8): echo,
 * CR line ends, "\r\r>" after every answer. AT set-up commands, mode 01/02 PIDs from the
 * VehicleState, 03/07/0A trouble codes, 09 vehicle information; ST (STN chip) commands get "?".
 */
public final class Elm327Engine {
    private static final String[] PROTOCOLS = {"AUTO", "SAE J1850 PWM", "SAE J1850 VPW", "ISO 9141-2", "ISO 14230-4 (KWP 5BAUD)",
            "ISO 14230-4 (KWP FAST)", "ISO 15765-4 (CAN 11/500)", "ISO 15765-4 (CAN 29/500)", "ISO 15765-4 (CAN 11/250)",
            "ISO 15765-4 (CAN 29/250)"};

    private final VehicleState vehicle;
    private final StringBuilder line = new StringBuilder();
    private String lastCommand = "";
    private boolean echo, linefeeds, spaces, headers;
    private int protocol;

    public Elm327Engine(VehicleState vehicle) {
        this.vehicle = vehicle;
        defaults();
    }

    private void defaults() {
        echo = true;
        linefeeds = false;
        spaces = true;
        headers = false;
        protocol = 0;
    }

    /** Takes bytes as they arrive and returns what the chip sends back for every line they complete. */
    public synchronized byte[] receive(byte[] data) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte b : data) {
            if (b == '\r') {
                byte[] answer = answer(line.toString()).getBytes(StandardCharsets.US_ASCII);
                out.write(answer, 0, answer.length);
                line.setLength(0);
            } else if (b != '\n') {
                line.append((char) (b & 0xFF));
            }
        }
        return out.toByteArray();
    }

    /** The full answer to one command line (without its CR), echo and prompt included. */
    public synchronized String answer(String raw) {
        String command = raw.replace(" ", "").toUpperCase(Locale.ROOT);
        // An empty line repeats the last command, as on the chip.
        if (command.isEmpty()) command = lastCommand;
        else lastCommand = command;
        String eol = linefeeds ? "\r\n" : "\r";
        StringBuilder out = new StringBuilder();
        if (echo) out.append(raw).append(eol);
        out.append(respond(command).replace("\r", eol)).append(eol).append(eol).append('>');
        return out.toString();
    }

    private String respond(String c) {
        if (c.startsWith("AT")) return at(c.substring(2));
        if (c.startsWith("ST")) return "?";
        if (c.isEmpty() || c.length() % 2 != 0 || !c.matches("[0-9A-F]+")) return "?";
        return obd(c);
    }

    private String at(String c) {
        switch (c) {
            case "Z": defaults(); return "\rELM327 v1.5";
            case "D": defaults(); return "OK";
            case "I": return "ELM327 v1.5";
            case "E0": echo = false; return "OK";
            case "E1": echo = true; return "OK";
            case "L0": linefeeds = false; return "OK";
            case "L1": linefeeds = true; return "OK";
            case "S0": spaces = false; return "OK";
            case "S1": spaces = true; return "OK";
            case "H0": headers = false; return "OK";
            case "H1": headers = true; return "OK";
            case "DP": return protocol == 0 ? "AUTO, " + PROTOCOLS[6] : PROTOCOLS[protocol];
            case "DPN": return protocol == 0 ? "A6" : Integer.toString(protocol);
            case "RV": return String.format(Locale.US, "%.1fV", vehicle.batteryVolts);
            default:
                // ATSP takes only a decimal digit here, so the chip's protocols A to C (for
                // example ATSPA) get "?". Other AT commands the chip accepts, such as ATWS or
                // ATCAF0, also fall to "?" below.
                if (c.matches("SP[0-9]")) { protocol = c.charAt(2) - '0'; return "OK"; }
                if (c.matches("AT[0-2]") || c.matches("ST[0-9A-F]{2}")) return "OK";
                return "?";
        }
    }

    private String obd(String c) {
        int mode = Integer.parseInt(c.substring(0, 2), 16);
        int pid = c.length() >= 4 ? Integer.parseInt(c.substring(2, 4), 16) : -1;
        switch (mode) {
            case 0x01: {
                // Only a single-PID request is answered. A request for several PIDs, such as
                // 010C0D, gives NO DATA here, while a CAN ECU answers up to six in one reply. A
                // trailing response count, as in 010C1, makes the line odd-length, so respond
                // gives "?" where the chip accepts it.
                byte[] data = c.length() == 4 ? vehicle.pid(pid) : null;
                return data == null ? "NO DATA" : frames(concat(new byte[]{0x41, (byte) pid}, data));
            }
            case 0x02: {
                VehicleState frozen = vehicle.freezeFrame();
                byte[] data = c.length() == 6 && frozen != null && pid > 0x01 ? frozen.pid(pid) : null;
                return data == null ? "NO DATA" : frames(concat(new byte[]{0x42, (byte) pid, 0x00}, data));
            }
            case 0x03: case 0x07: case 0x0A: {
                if (c.length() != 2) return "NO DATA";
                List<String> codes = vehicle.dtcs(mode);
                byte[] payload = new byte[2 + 2 * codes.size()];
                payload[0] = (byte) (0x40 + mode);
                payload[1] = (byte) codes.size();
                for (int i = 0; i < codes.size(); i++) {
                    int code = dtc(codes.get(i));
                    payload[2 + 2 * i] = (byte) (code >> 8);
                    payload[3 + 2 * i] = (byte) code;
                }
                return frames(payload);
            }
            case 0x09: {
                if (c.length() != 4) return "NO DATA";
                switch (pid) {
                    case 0x00: return frames(new byte[]{0x49, 0x00, 0x54, 0x40, 0x00, 0x00});
                    case 0x02: return frames(concat(new byte[]{0x49, 0x02, 0x01}, ascii(vehicle.vin, 17)));
                    case 0x04: return frames(concat(new byte[]{0x49, 0x04, 0x01}, ascii(vehicle.calibrationId, 16)));
                    case 0x06: return frames(concat(new byte[]{0x49, 0x06, 0x01}, vehicle.cvn));
                    case 0x0A: return frames(concat(new byte[]{0x49, 0x0A, 0x01}, ascii(vehicle.ecuName, 20)));
                    default: return "NO DATA";
                }
            }
            // Mode 04 (clear trouble codes) also lands here as NO DATA, while an ECU clears its
            // codes and freeze frame and answers 44.
            default:
                return "NO DATA";
        }
    }

    /** The ISO-TP frames of one ECU answer as the chip prints them, lines separated by CR. */
    private String frames(byte[] payload) {
        StringBuilder out = new StringBuilder();
        if (payload.length <= 7) {
            if (headers) out.append("7E8").append(sep()).append(hex(payload.length)).append(sep());
            return out.append(hex(payload, 0, payload.length)).toString();
        }
        // Multi-frame: first frame with 6 bytes, then consecutive frames of 7 (the last padded with 00).
        if (!headers) out.append(String.format("%03X", payload.length)).append('\r');
        int index = 0;
        for (int offset = 0; offset < payload.length; index++) {
            int size = index == 0 ? 6 : 7;
            byte[] chunk = new byte[size];
            System.arraycopy(payload, offset, chunk, 0, Math.min(size, payload.length - offset));
            offset += size;
            if (index > 0) out.append('\r');
            if (headers) {
                out.append("7E8").append(sep());
                out.append(index == 0 ? "1" + String.format("%03X", payload.length).charAt(0) + sep() + hex(payload.length & 0xFF) : hex(0x20 | (index & 0x0F))).append(sep());
            } else {
                out.append(Integer.toHexString(index & 0x0F).toUpperCase(Locale.ROOT)).append(':').append(sep());
            }
            out.append(hex(chunk, 0, size));
        }
        return out.toString();
    }

    private String sep() {
        return spaces ? " " : "";
    }

    private static String hex(int b) {
        return String.format("%02X", b & 0xFF);
    }

    private String hex(byte[] bytes, int from, int to) {
        StringBuilder out = new StringBuilder();
        for (int i = from; i < to; i++) {
            if (i > from) out.append(sep());
            out.append(hex(bytes[i]));
        }
        return out.toString();
    }

    private static byte[] concat(byte[] a, byte[] b) {
        byte[] out = new byte[a.length + b.length];
        System.arraycopy(a, 0, out, 0, a.length);
        System.arraycopy(b, 0, out, a.length, b.length);
        return out;
    }

    /** text as ASCII, cut or padded with NUL to length bytes. */
    private static byte[] ascii(String text, int length) {
        byte[] out = new byte[length];
        byte[] bytes = text.getBytes(StandardCharsets.US_ASCII);
        System.arraycopy(bytes, 0, out, 0, Math.min(length, bytes.length));
        return out;
    }

    /** "P0133" -> 0x0133: two bits for P/C/B/U, then the four digits. */
    private static int dtc(String code) {
        int system = "PCBU".indexOf(Character.toUpperCase(code.charAt(0)));
        return (system << 14) | Integer.parseInt(code.substring(1), 16);
    }
}
