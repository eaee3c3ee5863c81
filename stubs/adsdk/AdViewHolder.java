// Stand-in for a Google Mobile Ads view holder: counts refresh() calls.
package adsdk;

public class AdViewHolder {
    public int refreshCount;

    public void refresh() {
        refreshCount++;
    }
}
