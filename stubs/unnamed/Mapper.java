// Stand-in for io.reactivex.functions.Function (renamed library interface); only what the fragments implement.
package unnamed;

public interface Mapper {
    Object apply(Object value);
}
