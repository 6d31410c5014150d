// Stand-in for Firebase Auth's ActionCodeInfo (renamed library internal); only what the bundled fragments call.
package unnamed;

public interface ActionCodeData {
    String getEmail();
}
