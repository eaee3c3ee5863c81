// Stand-in for a Play services messenger IPC request: a holder; failure is set when it timed out.
package ipc;

import android.os.Bundle;

public class PendingRequest {
    public final int id;
    public final int what;
    public final Bundle data;
    private final boolean oneWay;
    public String failure;

    public PendingRequest(int id, int what, Bundle data, boolean oneWay) {
        this.id = id;
        this.what = what;
        this.data = data;
        this.oneWay = oneWay;
    }

    public boolean isOneWay() {
        return oneWay;
    }

    @Override
    public String toString() {
        return "Request { what=" + what + " id=" + id + " oneWay=" + oneWay + "}";
    }
}
