// Stand-in for kotlin.jvm.functions.Function2 (renamed library interface); only what the fragments implement.
package unnamed;

public interface TwoArgFunction {
    Object invoke(Object first, Object second);
}
