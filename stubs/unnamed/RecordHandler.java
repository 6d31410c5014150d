// Stand-in for kotlin.jvm.functions.Function1; only the members this code calls.
package unnamed;

public interface RecordHandler {
    Object invoke(Object value);
}
