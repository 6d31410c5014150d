// Stand-in for kotlin.jvm.internal.Lambda (renamed library internal); only what the fragments use.
package unnamed;

public abstract class FunctionBase {
    public final int arity;

    public FunctionBase(int arity) {
        this.arity = arity;
    }
}
