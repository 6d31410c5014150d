// Stand-in for Play services' Api.ApiOptions marker (renamed library internal); only what the bundled fragments call.
package unnamed;

public interface Key {
}
