/*
 * Reacts to the BillingResult passed to a(). On a response code of zero, it sets the showAds
 * preference from whether the billing client's queryPurchases("inapp") list is empty. It then
 * builds two "inapp" SkuRequests, one for "removead" and one for "removeadnosale", and passes each
 * to the client's b method with its own listener singleton. The activity's billingClient field is
 * the shared state here and must be set before a() is called for any of this to happen.
 */
package app.actions;

import com.velmelix.smsmessenger.iosmessages.messageiphone.MainActivity;

import app.core.AppState;
import app.dispatch.RemoveAdNoSalePurchaseListener;
import app.dispatch.RemoveAdPurchaseListener;
import app.sms.AppUtils;
import app.billing.util.BillingResult;
import app.billing.util.SkuRequest;

import java.util.ArrayList;
import java.util.Collection;
import kotlin.jvm.internal.Intrinsics;

public final class BillingConnectionListener implements g2.b_2 {
    public final MainActivity activity;

    public BillingConnectionListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void a(BillingResult billingResult) {
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        // Any nonzero response code returns at once, so neither the ad preference nor either SKU
        // request is touched.
        if (billingResult.responseCode != 0) {
            return;
        }
        // A null client or null purchases list fails its check and lands in the empty catch,
        // leaving the preference as it was; the SKU requests below still run.
        try {
            MainActivity mainActivity = this.activity;
            com.android.billingclient.api.BillingClient client = mainActivity.billingClient;
            Intrinsics.checkNotNull(client);
            Collection collection = client.queryPurchases("inapp").getPurchasesList();
            Intrinsics.checkNotNull(collection);
            // Any owned in-app purchase, whatever its SKU, sets showAds to false; an empty list
            // sets it to true.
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
        ArrayList arrayList2 = new ArrayList(arrayList);
        com.android.billingclient.api.BillingClient client2 = this.activity.billingClient;
        // Each request reads billingClient again and is skipped when it is null.
        if (client2 != null) {
            SkuRequest skuRequest = new SkuRequest();
            skuRequest.skuType = "inapp";
            skuRequest.skuList = arrayList2;
            // Each SKU has its own listener, so the "removead" and "removeadnosale" results reach
            // separate handlers.
            client2.b(skuRequest, RemoveAdPurchaseListener.INSTANCE);
        }
        ArrayList arrayList3 = new ArrayList();
        arrayList3.add("removeadnosale");
        ArrayList arrayList4 = new ArrayList(arrayList3);
        com.android.billingclient.api.BillingClient client3 = this.activity.billingClient;
        if (client3 != null) {
            SkuRequest skuRequest2 = new SkuRequest();
            skuRequest2.skuType = "inapp";
            skuRequest2.skuList = arrayList4;
            client3.b(skuRequest2, RemoveAdNoSalePurchaseListener.INSTANCE);
        }
    }

    @Override
    public void b() {
    }
}
