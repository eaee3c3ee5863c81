// Stand-in for the Play Billing library's SkuDetails: the details b_2 answers for an asked id, with a
// price (TEST_PRICES, else DEFAULT_PRICE), no offer data and an empty package name.
package com.android.billingclient.api;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SkuDetails {
    public static final String DEFAULT_PRICE = "$0.99";
    /** Prices a test wants answered, by SKU id. */
    public static final Map<String, String> TEST_PRICES = new HashMap<>();

    /** The original JSON text. */
    public final String a;
    /** The parsed JSON. */
    public final JSONObject b;

    public SkuDetails(String json) throws JSONException {
        this.a = json;
        this.b = new JSONObject(json);
    }

    static SkuDetails of(String sku, String type) {
        String price = TEST_PRICES.containsKey(sku) ? TEST_PRICES.get(sku) : DEFAULT_PRICE;
        try {
            JSONObject json = new JSONObject();
            json.put("productId", sku);
            json.put("type", type);
            json.put("price", price);
            json.put("title", sku);
            return new SkuDetails(json.toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The SKU id. */
    public String a() {
        return b.optString("productId");
    }

    /** The SKU type. */
    public String b() {
        return b.optString("type");
    }

    /** The SKU package name; empty here. */
    public String c() {
        return b.optString("packageName");
    }

    public String getPrice() {
        return b.optString("price");
    }

    @Override
    public String toString() {
        return "SkuDetails: ".concat(a);
    }
}
