// Stand-in for the Google Mobile Ads media controller: the state TaskRunner prepares.
package adsdk;

import android.util.SparseArray;

public class AdController {
    public boolean released;
    public boolean prepared;
    public boolean ready;
    public boolean hasAudioVideo;
    public Source source;
    public SparseArray<AdSlot> slots = new SparseArray<>();
    public LoadCondition loadCondition = new LoadCondition();
    public boolean[] audioVideoFlags;
    public boolean[] enabledStates;
    public long duration;
    public AdMediaSet mediaSet;
    public AdTimer timer = new AdTimer();
    public Callback callback;

    public interface Source {
        long getDuration();

        boolean isSeekable();
    }

    public interface Callback {
        void onPrepared(AdController controller);
    }
}
