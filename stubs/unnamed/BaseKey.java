// Stand-in for Firebase Auth's ActionCodeInfo base class (renamed library internal); only what the bundled fragments call.
package unnamed;

public abstract class BaseKey implements ActionCodeData {
    public final int kind;
    /** The email. */
    public Object value;

    protected BaseKey(int kind) {
        this.kind = kind;
    }

    public abstract String getText();

    @Override
    public String getEmail() {
        return (String) this.value;
    }
}
