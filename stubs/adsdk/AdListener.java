// Stand-in for a Google Mobile Ads completion listener (a remote interface).
package adsdk;

import android.os.RemoteException;

import java.util.List;

public interface AdListener {
    void onComplete(List results) throws RemoteException;
}
