// Stand-in for an androidx back-press callback (renamed library internal); only what LifecycleHelper uses.
package unnamed;

public interface BackCallback {
}
