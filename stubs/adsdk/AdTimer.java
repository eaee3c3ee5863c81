// Stand-in for the Google Mobile Ads timeline dispatcher: records the events.
package adsdk;

import java.util.ArrayList;
import java.util.List;

public class AdTimer {
    public final List<AdEvent> events = new ArrayList<>();

    public void dispatch(AdEvent event, Object extra) {
        events.add(event);
    }
}
