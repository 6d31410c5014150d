// Stand-in for Firebase Auth's ActionCodeResult (renamed library internal); only what the bundled fragments call.
package unnamed;

public class ActionCodeResult {
    public int operation;
    public ActionCodeData data;
}
