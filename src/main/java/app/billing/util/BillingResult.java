/*
 * Carries one mutable response code returned to billing callbacks.
 */
package app.billing.util;

public final class BillingResult {
    public int responseCode;
}
