package app.actions;

import com.velmelix.smsmessenger.iosmessages.messageiphone.MainActivity;

import app.core.AppState;
import app.dispatch.RemoveAdNoSalePurchaseListener;
import app.dispatch.RemoveAdPurchaseListener;
import app.sms.AppUtils;

import java.util.ArrayList;
import java.util.Collection;

public final class BillingConnectionListener implements g2.b_2 {
    public final MainActivity activity;

    public BillingConnectionListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void a(g2.d_2 billingResult) {
        q4.v_2.g(billingResult, "billingResult");
        // Only a result code of 0 moves on; any other code skips both the ad update and the price
        // queries.
        if (billingResult.a != 0) {
            return;
        }
        try {
            MainActivity mainActivity = this.activity;
            com.android.billingclient.api.a_2 client = mainActivity.billingClient;
            q4.v_2.d(client);
            // Any owned in-app purchase turns ads off; none turns them on.
            Collection collection = client.a("inapp").a;
            q4.v_2.d(collection);
            if (!collection.isEmpty()) {
                AppUtils.getPrefs(mainActivity).setShowAds(false);
                String version = AppState.versionA;
            } else {
                AppUtils.getPrefs(mainActivity).setShowAds(true);
                String version = AppState.versionA;
            }
        } catch (Exception unused) {
        }
        ArrayList arrayList = new ArrayList();
        arrayList.add("removead");
        // Each query gets its own copy of the one-item list.
        ArrayList arrayList2 = new ArrayList(arrayList);
        com.android.billingclient.api.a_2 client2 = this.activity.billingClient;
        // The two queries for removead and removeadnosale run separately, each with its own
        // listener. A null client skips that query.
        if (client2 != null) {
            g2.g_2 skuRequest = new g2.g_2();
            skuRequest.a = "inapp";
            skuRequest.b = arrayList2;
            client2.b(skuRequest, RemoveAdPurchaseListener.INSTANCE);
        }
        ArrayList arrayList3 = new ArrayList();
        arrayList3.add("removeadnosale");
        ArrayList arrayList4 = new ArrayList(arrayList3);
        com.android.billingclient.api.a_2 client3 = this.activity.billingClient;
        if (client3 != null) {
            g2.g_2 skuRequest2 = new g2.g_2();
            skuRequest2.a = "inapp";
            skuRequest2.b = arrayList4;
            client3.b(skuRequest2, RemoveAdNoSalePurchaseListener.INSTANCE);
        }
    }

    /**
     * Nothing happens here.
     */
    @Override
    public void b() {
    }
}
