// Stand-in for a destroyable Google Mobile Ads object.
package adsdk;

public interface AdDestroyable {
    void destroy();
}
