package app.dispatch;

import android.util.Log;

import com.velmelix.smsmessenger.iosmessages.messageiphone.MainActivity;

import app.billing.util.BillingResult;

/**
 * Receives the result of consuming a test purchase from the settings screen; a result other than
 * OK (0) is reported in the log with the purchase token.
 */
public final class PurchaseResultListener {
    public final MainActivity activity;
    /** The last result received, null before any. */
    public BillingResult lastResult;

    public PurchaseResultListener(MainActivity activity) {
        this.activity = activity;
    }

    public final void onConsumeFailed(BillingResult billingResult, String purchaseToken) {
        this.lastResult = billingResult;
        if (billingResult.responseCode != 0) {
            Log.w("PurchaseResultListener", "Consume failed with code " + billingResult.responseCode
                    + " for token " + purchaseToken);
        }
    }
}
