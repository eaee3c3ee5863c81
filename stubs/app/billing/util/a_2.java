// Stand-in for the Play Billing library's AcknowledgePurchaseParams (obfuscated a_2, builder a_3): holds
// the purchase token.
package app.billing.util;

public class a_2 {
    /** Purchase token. */
    public String a;

    public a_2() {
    }

    public static a_3 newBuilder() {
        return new a_3();
    }

    public static class a_3 {
        /** Purchase token, null until set. */
        public String a;

        public a_3 setPurchaseToken(String purchaseToken) {
            this.a = purchaseToken;
            return this;
        }

        public a_2 build() {
            if (a == null) {
                throw new IllegalArgumentException("Purchase token must be set");
            }
            a_2 params = new a_2();
            params.a = a;
            return params;
        }
    }
}
