// Stand-in for a Google Mobile Ads parsed ad response: a holder.
package adsdk;

import org.json.JSONObject;

public class ParsedResponse {
    public final JSONObject json;
    public final ResponseExtras extras;

    public ParsedResponse(JSONObject json, ResponseExtras extras) {
        this.json = json;
        this.extras = extras;
    }
}
