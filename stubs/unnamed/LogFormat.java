// Stand-in for RxAndroidBle's LoggerUtil (renamed library internal); only what the fragments call.
package unnamed;

public final class LogFormat {
    private LogFormat() {
    }

    public static String formatAddress(String address) {
        return "MAC='" + address + "'";
    }

    public static String formatBytes(byte[] bytes) {
        if (bytes == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(String.format("%02X", b & 0xFF));
        }
        return sb.toString();
    }
}
