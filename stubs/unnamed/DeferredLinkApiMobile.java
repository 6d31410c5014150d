// Stand-in for a renamed Play services internal (a result receiver); only what the bundled fragments call.
package unnamed;

public interface DeferredLinkApiMobile {
    void deliver(AuthResult result);
}
