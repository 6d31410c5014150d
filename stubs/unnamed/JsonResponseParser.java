// Stand-in for Firebase Auth's internal JSON response interface (renamed library internal); only what the bundled fragments call.
package unnamed;

public interface JsonResponseParser {
    JsonResponseParser parse(String json) throws ResponseParseException;
}
