// Stand-in for the Google Mobile Ads default client binder: records the statuses it gets.
package adclient;

import java.util.ArrayList;
import java.util.List;

import apistatus.ConnectionStatus;

public class DefaultAdBinder {
    public final List<ConnectionStatus> statuses = new ArrayList<>();

    public void onStatus(ConnectionStatus status) {
        statuses.add(status);
    }
}
