// Stand-in for kotlin.jvm.functions.Function0 (the one no-argument function type); only the members this code calls.
package unnamed;

public interface TaskBody {
    Object invoke();
}
