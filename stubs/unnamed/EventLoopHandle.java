// Stand-in for kotlinx.coroutines EventLoop (renamed library class); only what ThreadUnparkTask names.
package unnamed;

public class EventLoopHandle {
}
