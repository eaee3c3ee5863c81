// Stand-in for Firebase Analytics' app metadata: a holder.
package analytics;

public class AppInfo {
    public String appId;
    public String consentSettings;
}
