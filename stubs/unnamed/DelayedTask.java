// Stand-in for the block kotlinx-coroutines-android posts with a delay (renamed library internal); only what CallbackDispatcher uses.
package unnamed;

public interface DelayedTask extends Runnable {
}
