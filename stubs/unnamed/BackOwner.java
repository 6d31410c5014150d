// Stand-in for androidx.activity.OnBackPressedDispatcherOwner (renamed library internal); only what LifecycleHelper calls.
package unnamed;

public interface BackOwner {
    BackDispatcher getBackDispatcher();
}
