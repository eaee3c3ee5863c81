// Stand-in for a Google Mobile Ads active flag.
package adsdk;

public class AdFlag {
    public boolean active = true;
}
