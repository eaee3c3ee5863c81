// Stand-in for a Play services messenger wrapper: a holder.
package ipc;

import android.os.Messenger;

public class MessengerHolder {
    public Messenger messenger;
}
