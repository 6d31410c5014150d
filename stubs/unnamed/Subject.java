// Stand-in for com.jakewharton.rxrelay2.Relay (renamed library class); only what LatestValueSubject overrides.
package unnamed;

public abstract class Subject extends SourceBase {
    public abstract void accept(Object value);
}
