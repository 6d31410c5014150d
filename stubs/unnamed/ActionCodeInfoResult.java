// Stand-in for the Firebase Auth plugin's ActionCodeInfo reply (renamed library internal); only what the bundled fragments call.
package unnamed;

public final class ActionCodeInfoResult {
    public final ActionCodeOperation operation;
    public final ActionCodeDetails data;

    public ActionCodeInfoResult(ActionCodeOperation operation, ActionCodeDetails data) {
        this.operation = operation;
        this.data = data;
    }
}
