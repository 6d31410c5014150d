// Stand-in for kotlin.Unit (the Kotlin standard library is not on the class path; see README).
package kotlin;

public final class Unit {
    public static final Unit INSTANCE = new Unit();

    private Unit() {
    }

    @Override
    public String toString() {
        return "kotlin.Unit";
    }
}
