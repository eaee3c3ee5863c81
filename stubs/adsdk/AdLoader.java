// Stand-in for a Google Mobile Ads loader: owner.listener hears onLoaded().
package adsdk;

public class AdLoader {
    public Owner owner = new Owner();

    public static class Owner {
        public Listener listener;
    }

    public interface Listener {
        void onLoaded();
    }
}
