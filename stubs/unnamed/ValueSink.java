// Stand-in for Firebase Realtime Database's snapshot.Node as the write path passes it (renamed library internal); only what the bundled fragments call.
package unnamed;

public interface ValueSink {
}
