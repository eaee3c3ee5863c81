// Stand-in for the Play services messenger IPC client's request timeout: on run, drops the request from
// the connection's pending map and marks it failed ("Timed out waiting for response").
package app.billing.util;

import com.google.android.gms.cloudmessaging.b_2;

import ipc.PendingRequest;

public class RequestTimeoutTask implements Runnable {
    public final b_2 connection;
    public final PendingRequest request;

    public RequestTimeoutTask(b_2 connection, PendingRequest request) {
        this.connection = connection;
        this.request = request;
    }

    @Override
    public void run() {
        synchronized (connection) {
            PendingRequest pending = connection.e.get(request.id);
            if (pending != null) {
                connection.e.remove(request.id);
                pending.failure = "Timed out waiting for response";
            }
        }
    }
}
