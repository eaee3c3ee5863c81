// Stand-in for the Play Billing library's ProxyBillingActivity: there is no Play Store here, so it
// finishes at once and reports nothing; a purchase flow never completes on its own.
package com.android.billingclient.api;

import android.app.Activity;
import android.os.Bundle;

public class ProxyBillingActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
