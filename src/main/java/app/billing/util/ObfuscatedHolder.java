/*
 * Two plain holders, outer and nested static, each with one label.
 */
package app.billing.util;

public final class ObfuscatedHolder {

    public String label;

    public static final class Inner {

        public String label;
    }
}
