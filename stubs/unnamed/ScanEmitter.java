// Stand-in for the scan-result emitter RxAndroidBle feeds (renamed library interface); only what LeScanCallbackAdapter calls.
package unnamed;

public interface ScanEmitter {
    void emit(ScanResult result);
}
