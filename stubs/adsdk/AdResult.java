// Stand-in for a Google Mobile Ads runnable result.
package adsdk;

public interface AdResult {
    void execute();
}
