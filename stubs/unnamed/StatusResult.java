// Stand-in for Play services' common.api.Result as the sign-in result implements it (renamed library internal); only what the bundled fragments call.
package unnamed;

public interface StatusResult extends ApiResult {
}
