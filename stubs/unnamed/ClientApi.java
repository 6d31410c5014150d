// Stand-in for a renamed Tink internal (a client type); only what the bundled fragments call.
package unnamed;

public interface ClientApi {
}
