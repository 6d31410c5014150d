// Stand-in for a renamed Tink internal (a bound client type); only what the bundled fragments call.
package unnamed;

public interface BoundClient extends ClientApi {
}
