/*
 * Interface for objects that supply a KeyTemplate through getPayload.
 */
package unnamed;

public interface TaskProvider {
    KeyTemplate getPayload();
}
