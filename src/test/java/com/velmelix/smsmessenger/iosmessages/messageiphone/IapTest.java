/*
 * Robolectric tests of the in-app purchase fragment, reached from home by going back to the exit
 * screen and tapping its remove-ads control. SkuDetails.TEST_PRICES supplies the prices the
 * fragment shows, and b_2's test hooks complete purchases; both are cleared before and after each
 * test. The tests check that buying needs a network connection, that a completed purchase is
 * acknowledged, and how the purchase listener and the acknowledge coroutines change the stored
 * "pu" flag. Activity starts, clicks and the looper are driven through SettingsTest's static
 * helpers.
 */
package com.velmelix.smsmessenger.iosmessages.messageiphone;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.TextView;

import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.b_2;
import com.velmelix.smsmessenger.iosmessages.messageiphone.ui.IAPFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import app.billing.util.BillingResult;
import app.billing.util.a_2;
import app.sms.AppUtils;
import app.ui.actions.PurchaseAckCoroutineKt;
import app.ui.actions.PurchaseAcknowledgeCoroutineKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import static com.velmelix.smsmessenger.iosmessages.messageiphone.SettingsTest.click;
import static com.velmelix.smsmessenger.iosmessages.messageiphone.SettingsTest.current;
import static com.velmelix.smsmessenger.iosmessages.messageiphone.SettingsTest.idle;
import static com.velmelix.smsmessenger.iosmessages.messageiphone.SettingsTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The in-app purchase screen (reached from the exit screen's remove-ads control) and its billing listeners. */
@RunWith(RobolectricTestRunner.class)
public class IapTest {
    @After
    public void settle() {
        Device.settle();
    }

    private static IAPFragment iap(MainActivity activity) {
        activity.getOnBackPressedDispatcher().onBackPressed();
        // Back on home navigates to the exit screen; 600 ms of looper time passes so the
        // navigation finishes before the remove-ads control is clicked.
        idle(600);
        click(activity, R.id.exit_remove_ads);
        return (IAPFragment) current(activity);
    }

    private static boolean premiumFlag(Context context) {
        // Reads the stored "pu" boolean straight from the preferences, defaulting to true when it
        // is absent; tests compare it with isPremium().
        return AppUtils.getPrefs(context).preferences.getBoolean("pu", true);
    }

    /**
     * Runs both before and after each test so static purchase state and test prices from one test
     * cannot reach another.
     */
    @Before
    @After
    public void forgetPurchases() {
        b_2.resetForTest();
        SkuDetails.TEST_PRICES.clear();
    }

    @Test
    public void showsTheQueriedPricesAndBuysOnlyWithANetwork() {
        // Two product ids with set prices; the fragment shows them in price_piap and
        // price_piap_fake.
        SkuDetails.TEST_PRICES.put("removead", "$2.49");
        SkuDetails.TEST_PRICES.put("removeadnosale", "$5.99");
        MainActivity activity = SettingsTest.home();
        IAPFragment iap = iap(activity);
        assertEquals("$2.49", ((TextView) iap.requireView().findViewById(R.id.price_piap)).getText().toString());
        assertEquals("$5.99", ((TextView) iap.requireView().findViewById(R.id.price_piap_fake)).getText().toString());

        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A connected Wi-Fi NetworkInfo is registered; its type name is set through reflection
        // because newInstance takes no argument for it.
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
        Device.tap(iap.requireView().findViewById(R.id.btn_buy));
        Intent flow = started();
        assertEquals(ProxyBillingActivity.class.getName(), flow.getComponent().getClassName());
        idle(1000);
        // Starting the billing flow alone unlocks nothing: ads are still shown and premium stays
        // off.
        assertTrue("nothing unlocks", AppUtils.getPrefs(activity).shouldShowAds());
        assertFalse(AppUtils.getPrefs(activity).isPremium());

        // The same NetworkInfo object is switched to disconnected, so the next buy shows a toast
        // and starts no activity.
        shadowOf(wifi).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
        Device.tap(iap.requireView().findViewById(R.id.btn_buy));
        assertEquals("No internet", ShadowToast.getTextOfLatestToast());
        assertEquals(null, started());
    }

    @Test
    public void purchasesUpdatedAcknowledgesOkAndClearsThePremiumFlagWhenAlreadyOwned() {
        MainActivity activity = SettingsTest.home();
        IAPFragment iap = iap(activity);
        Purchase purchase = b_2.completePurchaseForTest("removead", "token-1");
        // The purchase is acknowledged asynchronously, so the test waits for it.
        assertTrue("OK acknowledges through the fragment's client", Device.await(purchase::isAcknowledged));

        AppUtils.getPrefs(activity).setPremium(true);
        BillingResult owned = new BillingResult();
        // Response code 7, which the test name calls already owned, is delivered with a null
        // purchase list; afterwards the raw flag reads false.
        owned.responseCode = 7;
        iap.onPurchasesUpdated(owned, null);
        assertFalse(premiumFlag(activity));
    }

    @Test
    public void acknowledgeExtensionsRestartOnSuccessAndSetTheFlagWhenDisconnected() throws Exception {
        MainActivity activity = SettingsTest.home();
        IAPFragment iap = iap(activity);
        Purchase purchase = b_2.completePurchaseForTest("removead", "token-2");
        Device.await(purchase::isAcknowledged);
        AppUtils.getPrefs(activity).setPremium(true);
        // runBlocking runs the suspend function to completion on this thread; done is the
        // continuation it resumes.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, done) ->
                PurchaseAckCoroutineKt.PurchaseAckCoroutine(iap, a_2.newBuilder().setPurchaseToken("token-2"), done));
        // The looper is advanced 100 ms at a time until the activity finishes, after which
        // MainActivity has been started again.
        assertTrue(Device.await(() -> {
            idle(100);
            return activity.isFinishing();
        }));
        assertEquals(MainActivity.class.getName(), started().getComponent().getClassName());
        assertFalse(premiumFlag(activity));

        MainActivity second = SettingsTest.start();
        IAPFragment other = iap(second);
        ((b_2) other.getBillingClient()).state = 0;
        PurchaseAcknowledgeCoroutineKt.PurchaseAcknowledgeCoroutine(other, a_2.newBuilder().setPurchaseToken("token-2"));
        assertTrue(premiumFlag(second));
        assertFalse("the flag is ignored as written", AppUtils.getPrefs(second).isPremium());
    }
}
