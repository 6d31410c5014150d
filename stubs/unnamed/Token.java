// Stand-in for kotlinx.coroutines internal Symbol (renamed library internal); only what the fragments use.
package unnamed;

public final class Token {
    public final int kind;
    public final String name;
    public final boolean flag;

    public Token(int kind, String name, boolean flag) {
        this.kind = kind;
        this.name = name;
        this.flag = flag;
    }

    @Override
    public String toString() {
        return "<" + this.name + ">";
    }
}
