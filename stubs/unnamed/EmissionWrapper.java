// Stand-in for an Rx emission wrapper (renamed library internal); only the constructor SingletonMapper calls.
package unnamed;

public final class EmissionWrapper {
    public final Emission emission;
    public final int kind;

    public EmissionWrapper(Emission emission, int kind) {
        this.emission = emission;
        this.kind = kind;
    }
}
