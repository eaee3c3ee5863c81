// Stand-in for a Google Mobile Ads request handle (type only).
package adsdk;

public class AdRequestHandle {
}
