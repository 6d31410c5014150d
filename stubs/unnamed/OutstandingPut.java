// Stand-in for Firebase Realtime Database's OutstandingPut (renamed library internal); only what the bundled fragments call.
package unnamed;

public class OutstandingPut {
}
