// Stand-in for a bundled library's value wrapper read by MappingFunction (renamed library internal; not kotlin.Result); only what it reads.
package unnamed;

public class Result {
    public final Object value;

    public Result(Object value) {
        this.value = value;
    }
}
