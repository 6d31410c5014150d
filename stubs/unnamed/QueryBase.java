// Stand-in for Firebase Realtime Database's Query (repo, path) (renamed library internal); only what the bundled fragments call.
package unnamed;

public class QueryBase {
    public final Object repo;
    public final Object path;

    public QueryBase(Object repo, Object path) {
        this.repo = repo;
        this.path = path;
    }

    public QuerySpecification getSpec() {
        return new QuerySpecification(this.path);
    }
}
