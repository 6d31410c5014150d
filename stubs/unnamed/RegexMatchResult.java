// Stand-in for a kind-switched Firebase Database helper holding a repo and path (renamed library internal); only what the bundled fragments call.
package unnamed;

public final class RegexMatchResult {
    public final int kind;
    public final boolean flag;
    public Object root;
    public Object path;

    public RegexMatchResult(int kind, boolean flag) {
        this.kind = kind;
        this.flag = flag;
    }
}
