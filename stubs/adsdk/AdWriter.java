// Stand-in for the Google Mobile Ads pinger/writer for a resolved target: records what it was given.
package adsdk;

import java.util.ArrayList;
import java.util.List;

public class AdWriter {
    public final String target;
    public final List<String> written = new ArrayList<>();

    public AdWriter(String target) {
        this.target = target;
    }

    public void write(String value) {
        written.add(value);
    }
}
