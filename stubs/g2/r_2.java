// Stand-in for the Play Billing library's plain buy-intent call (obfuscated g2.r_2). With no Play Store
// it answers response code 0 and no BUY_INTENT.
package g2;

import android.os.Bundle;

import com.android.billingclient.api.SkuDetails;

import java.util.concurrent.Callable;

public class r_2 implements Callable<Bundle> {
    public final com.android.billingclient.api.b_2 client;
    public final SkuDetails skuDetails;
    public final String skuType;

    public r_2(com.android.billingclient.api.b_2 client, SkuDetails skuDetails, String skuType) {
        this.client = client;
        this.skuDetails = skuDetails;
        this.skuType = skuType;
    }

    @Override
    public Bundle call() {
        Bundle response = new Bundle();
        response.putInt("RESPONSE_CODE", 0);
        return response;
    }
}
