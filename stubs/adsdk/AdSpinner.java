// Stand-in for the Google Mobile Ads spinner: records its state.
package adsdk;

public class AdSpinner {
    public int state;

    public void setState(int state) {
        this.state = state;
    }
}
