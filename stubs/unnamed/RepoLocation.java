// Stand-in for Firebase Realtime Database's OnDisconnect (repo, path) (renamed library internal); only what the bundled fragments call.
package unnamed;

public class RepoLocation {
    public final Object repo;
    public final Object path;

    public RepoLocation(Object repo, Object path) {
        this.repo = repo;
        this.path = path;
    }
}
