// Stand-in for kotlinx.coroutines internal SystemPropsKt.systemProp (renamed library internal); only what SemaphoreConfig calls.
package unnamed;

public final class SystemPropertyReader {
    private SystemPropertyReader() {
    }

    public static int getInt(int defaultValue, int mask, String name) {
        String value = System.getProperty(name);
        if (value == null) {
            return defaultValue;
        }
        try {
            // Skips kotlinx's range check, so out-of-range values are returned as they are.
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            throw new IllegalStateException("System property '" + name + "' has unrecognized value '" + value + "'");
        }
    }
}
