// Stand-in for kotlin.jvm.internal.Ref.ObjectRef; only the members this code calls.
package unnamed;

public final class ValueHolder {
    public Object value;
}
