// Stand-in for RxAndroidBle's operation ObservableEmitter (renamed library interface); only what DisconnectOperation calls.
package unnamed;

public interface OperationEmitter {
    void complete();
}
