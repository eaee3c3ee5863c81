/*
 * Holds one name string, with a static slot for a shared instance.
 */
package app.ads.dialog;

public final class Config {
    public String name;
    public static Config instance;
}
