// Stand-in for Kotlin's setOf (kotlin.collections.SetsKt) merged by the shrinker with a library base class; only the members this code calls.
package unnamed;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

public abstract class CoroutineBase {
    public CoroutineBase() {
    }

    public CoroutineBase(ExecutionContext context, boolean active) {
    }

    public void onSignal(Object state) {
    }

    public HashParams getParameters() {
        return null;
    }

    public Integer getIdRequirement() {
        return null;
    }

    /**
     * Always a mutable LinkedHashSet; Kotlin's setOf returns read-only sets, a singleton for one
     * value.
     */
    @SafeVarargs
    public static <T> Set<T> setOf(T... values) {
        return new LinkedHashSet<>(Arrays.asList(values));
    }
}
