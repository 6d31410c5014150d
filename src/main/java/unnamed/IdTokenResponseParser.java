/*
 * Parses a JSON response into its idToken and refreshToken and returns itself. Absent keys read as
 * empty strings from optString before TextUtil.normalize is applied.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public final class IdTokenResponseParser implements JsonResponseParser {
    public String idToken;
    public String refreshToken;

    @Override
    public final JsonResponseParser parse( String str) throws ResponseParseException {
        try {
             JSONObject json = new JSONObject(str);
            this.idToken = TextUtil.normalize(json.optString("idToken"));
            this.refreshToken = TextUtil.normalize(json.optString("refreshToken"));
            return this;
        } catch (JSONException e) {
            // Malformed JSON and null input are both rethrown as ResponseParseException with the
            // same tag and the raw text.
            throw ParseErrorHelper.toParseException(e, "ex1", str);
        } catch ( NullPointerException e2) {
            throw ParseErrorHelper.toParseException(e2, "ex1", str);
        }
    }
}
