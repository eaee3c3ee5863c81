// Stand-in for the Google Mobile Ads load listener (a remote interface).
package adcallback;

import android.os.RemoteException;

public interface AdLoadListener {
    void onAdFailedToLoad(int errorCode) throws RemoteException;
}
