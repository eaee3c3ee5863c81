// Stand-in for the Google Mobile Ads background task base class.
package app.ads.dialog;

public abstract class AdTaskThread {
    public AdTaskThread() {
    }

    public abstract void execute();
}
