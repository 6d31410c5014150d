// Stand-in for an unidentified bundled-library query result (renamed library internal); only the constructor the fragments call.
package unnamed;

public final class QueryResult {
    public final Object value;
    public final boolean failed;
    public final boolean complete;

    public QueryResult(Object value, boolean failed, boolean complete) {
        this.value = value;
        this.failed = failed;
        this.complete = complete;
    }
}
