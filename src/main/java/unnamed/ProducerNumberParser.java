/*
 * Parses a JSON response and keeps its producerProjectNumber, normalised, with an absent key read
 * as an empty string. Malformed JSON or null input becomes a ResponseParseException carrying a tag
 * and the raw text.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public final class ProducerNumberParser implements JsonResponseParser {
    public String producerProjectNumber;

    @Override
    public final JsonResponseParser parse( String str) throws ResponseParseException {
        try {
             JSONObject json = new JSONObject(str);
            this.producerProjectNumber = TextUtil.normalize(json.optString("producerProjectNumber"));
            return this;
        } catch (JSONException e) {
            throw ParseErrorHelper.toParseException(e, "ew1", str);
        } catch ( NullPointerException e2) {
            throw ParseErrorHelper.toParseException(e2, "ew1", str);
        }
    }
}
