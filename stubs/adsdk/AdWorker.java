// Stand-in for a Google Mobile Ads worker: counts process() calls.
package adsdk;

public class AdWorker {
    public int processCount;

    public void process() {
        processCount++;
    }
}
