// Stand-in for the Play services connection status: a holder of the status code.
package apistatus;

public class ConnectionStatus {
    public final int code;

    public ConnectionStatus(int code) {
        this.code = code;
    }
}
