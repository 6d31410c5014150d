// Stand-in for RxAndroidBle's legacy scan operation (renamed library internal); only what LeScanCallbackAdapter reads.
package unnamed;

public class BleScanner {
    public final Filter scanFilter;
    public final ResultFactory resultFactory;

    public BleScanner(Filter scanFilter, ResultFactory resultFactory) {
        this.scanFilter = scanFilter;
        this.resultFactory = resultFactory;
    }

    public static class Filter {
        public boolean silent;

        /**
         * This matches every result, unlike the library's filter, which checks its criteria.
         */
        public boolean matches(ScanResult result) {
            return true;
        }
    }

    public static class ResultFactory {
        public final ScanRecordParser recordParser = new ScanRecordParser();
    }
}
