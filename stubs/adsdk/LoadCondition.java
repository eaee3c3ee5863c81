// Stand-in for the Google Mobile Ads load condition (used as a lock).
package adsdk;

public class LoadCondition {
    public boolean opened = true;
}
