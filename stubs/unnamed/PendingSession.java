// Stand-in for Firebase Auth's MultiFactorSession (renamed library internal); only what the bundled fragments call.
package unnamed;

public class PendingSession {
}
