// Stand-in for the Play Billing library's buy-intent call with extra params (obfuscated g2.w_2). With no
// Play Store it answers response code 0 and no BUY_INTENT, so the proxy activity opens and finishes.
package g2;

import android.os.Bundle;

import com.android.billingclient.api.SkuDetails;

import java.util.concurrent.Callable;

public class w_2 implements Callable<Bundle> {
    public final com.android.billingclient.api.b_2 client;
    public final int apiVersion;
    public final SkuDetails skuDetails;
    public final String skuType;
    public final c_2 params;
    public final Bundle extraParams;

    public w_2(com.android.billingclient.api.b_2 client, int apiVersion, SkuDetails skuDetails, String skuType, c_2 params, Bundle extraParams) {
        this.client = client;
        this.apiVersion = apiVersion;
        this.skuDetails = skuDetails;
        this.skuType = skuType;
        this.params = params;
        this.extraParams = extraParams;
    }

    @Override
    public Bundle call() {
        Bundle response = new Bundle();
        response.putInt("RESPONSE_CODE", 0);
        return response;
    }
}
