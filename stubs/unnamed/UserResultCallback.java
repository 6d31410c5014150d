// Stand-in for a Pigeon Function1 reply callback of the Firebase Auth plugin (renamed library internal); only what the bundled fragments call.
package unnamed;

public interface UserResultCallback extends RecordHandler {
}
