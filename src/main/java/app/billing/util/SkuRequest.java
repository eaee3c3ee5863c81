/*
 * Mutable query naming the SKU identifiers to look up and their type.
 */
package app.billing.util;

import java.util.List;

public class SkuRequest {
    public List<String> skuList;
    public String skuType;
}
