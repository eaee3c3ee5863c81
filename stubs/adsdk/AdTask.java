// Stand-in for a Google Mobile Ads task (type only).
package adsdk;

public class AdTask {
}
