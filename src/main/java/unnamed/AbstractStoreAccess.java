/*
 * Coroutine base whose subclasses each supply the managed store they work on.
 */
package unnamed;

public abstract class AbstractStoreAccess extends CoroutineBase {

    public abstract ManagedStore getStore();
}
