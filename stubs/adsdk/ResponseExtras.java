// Stand-in for Google Mobile Ads response extras (type only).
package adsdk;

public class ResponseExtras {
}
