/*
 * Routes many unrelated callback interfaces through one class: each constructor stores a target
 * object and a fixed kind number, and each interface method casts target back to the type it
 * expects, with d() and e() switching on kind to pick a body. d() serves kinds 1 to 3, e() kinds 6
 * to 8, c() kind 5, onSkuDetailsResponse kind 9, onScrollChange kind 10 and
 * showWelcomeAfterBilling kind 11. The largest body takes the first product detail from a query
 * result, checks it, builds the Play Billing buy-intent request and starts ProxyBillingActivity
 * with the returned PendingIntent. Checked exceptions from e() leave through sneakyThrow.
 */
package app.dispatch;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import app.core.AppPreferences;
import app.core.AppState;
import app.util.ComparatorUtils;

import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.SkuDetails;
import app.billing.util.BillingResult;
import app.billing.util.SkuDetailsResponseListener;
import com.velmelix.smsmessenger.iosmessages.messageiphone.MainActivity;
import com.velmelix.smsmessenger.iosmessages.messageiphone.R;
import com.velmelix.smsmessenger.iosmessages.messageiphone.ui.HomeFragment;
import com.velmelix.smsmessenger.iosmessages.messageiphone.ui.IAPFragment;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

import androidx.room.RoomDatabase;
import y7.i0_2;
import y7.l0_2;
import kotlin.jvm.internal.Intrinsics;
import androidx.arch.core.util.Function;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class CallbackDispatcher implements Function, g4.a_2.a_3, w7.a_2, g6.a_2, SkuDetailsResponseListener, NestedScrollView.OnScrollChangeListener {
    // Selects which callback body handles the call.
    public final int kind;
    /**
     * Each method casts this to the type its constructor took, so calling a method meant for a
     * different kind can end in ClassCastException.
     */
    public final Object target;

    /**
     * Kind 5 pairs with c(), which has no switch and always treats target as this logger.
     */
    public CallbackDispatcher(u7.b_2 logger) {
        this.kind = 5;
        this.target = logger;
    }

    /**
     * Kind 8 is the default branch of e(), which turns a result Bundle into a token string.
     */
    public CallbackDispatcher(w8.r_2 rpc) {
        this.kind = 8;
        this.target = rpc;
    }

    /**
     * Kind 7: e() counts this latch down once per completed task, which lets a thread waiting on
     * the latch continue.
     */
    public CallbackDispatcher(CountDownLatch countDownLatch) {
        this.kind = 7;
        this.target = countDownLatch;
    }

    public CallbackDispatcher(i0_2 reporter) {
        this.kind = 6;
        this.target = reporter;
    }

    public CallbackDispatcher(MainActivity mainActivity) {
        this.kind = 9;
        this.target = mainActivity;
    }

    public CallbackDispatcher(HomeFragment homeFragment) {
        this.kind = 10;
        this.target = homeFragment;
    }

    public CallbackDispatcher(IAPFragment iAPFragment) {
        this.kind = 11;
        this.target = iAPFragment;
    }

    /**
     * Kind 3 has no case of its own in d(); it reaches the default body, the only body that uses
     * this initializer.
     */
    public CallbackDispatcher(e4.j_2 initializer) {
        this.kind = 3;
        this.target = initializer;
    }

    public CallbackDispatcher(f4.c_2 owner) {
        this.kind = 2;
        this.target = owner;
    }

    public CallbackDispatcher(f4.d_2 owner) {
        this.kind = 1;
        this.target = owner;
    }

    /**
     * Kinds 1 and 2 return whatever the owner's method returns; any other kind, including 3, calls
     * initializer.c.b(context, 1) for each element of initializer.b.U() and returns null.
     * TaskRunnable2 kind 1 builds this kind-3 instance and hands it to initializer.d.c.
     */
    @Override
    public final Object d() {
        switch (this.kind) {
            case 1:
                return ((f4.d_2) this.target).i();
            case 2:
                return ((f4.c_2) this.target).f();
            default:
                e4.j_2 initializer = (e4.j_2) this.target;
                for (x3.r_2 context : initializer.b.U()) {
                    initializer.c.b(context, 1);
                }
                return null;
        }
    }

    /**
     * Completion handler for a g6.g_2 task; the try block covers all three bodies, so IOException
     * and any other Throwable leave through sneakyThrow as the same object, because this method
     * declares no checked exceptions.
     */
    @Override
    public final Object e(g6.g_2 task) {
        try {
            switch (this.kind) {
                case 6:
                    Objects.requireNonNull((i0_2) this.target);
                    boolean enqueued = false;
                    // The Boolean result is true only on this branch, even when the report file
                    // could not be deleted; the else branch logs task.i() as the cause and yields
                    // false.
                    if (task.n()) {
                        y7.y_2 report = (y7.y_2) task.j();
                        v7.d_2 logger = v7.d_2.a;
                        logger.b("Crashlytics report successfully enqueued to DataTransport: " + report.c());
                        File reportFile = report.b();
                        // A failed delete is logged through logger.e instead of logger.b but does
                        // not change the result.
                        if (reportFile.delete()) {
                            StringBuilder message = new StringBuilder("Deleted report file: ");
                            message.append(reportFile.getPath());
                            logger.b(message.toString());
                        } else {
                            StringBuilder message = new StringBuilder("Crashlytics could not delete report file: ");
                            message.append(reportFile.getPath());
                            logger.e(message.toString());
                        }
                        enqueued = true;
                    } else {
                        Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport", task.i());
                    }
                    return Boolean.valueOf(enqueued);
                case 7:
                    CountDownLatch latch = (CountDownLatch) this.target;
                    ExecutorService executor = l0_2.a;
                    // The latch is counted down whatever the task's outcome, and the method
                    // returns null.
                    latch.countDown();
                    return null;
                default:
                    Objects.requireNonNull((w8.r_2) this.target);
                    // task.k(IOException.class) yields the result Bundle; a null Bundle skips the
                    // lookups and throws SERVICE_NOT_AVAILABLE at the end.
                    Bundle bundle = (Bundle) task.k(IOException.class);
                    if (bundle != null) {
                        // Lookup order is registration_id, then unregistered; the first non-null
                        // value is returned as the token. Only when both are missing is the error
                        // key read: RST becomes INSTANCE_ID_RESET, any other non-null text becomes
                        // the exception message, and a missing error logs the whole bundle and
                        // throws SERVICE_NOT_AVAILABLE.
                        String token = bundle.getString("registration_id");
                        if (token == null) {
                            token = bundle.getString("unregistered");
                            if (token == null) {
                                String error = bundle.getString("error");
                                if ("RST".equals(error)) {
                                    throw new IOException("INSTANCE_ID_RESET");
                                } else if (error != null) {
                                    throw new IOException(error);
                                } else {
                                    Log.w("FirebaseMessaging", "Unexpected response: " + bundle, new Throwable());
                                    throw new IOException("SERVICE_NOT_AVAILABLE");
                                }
                            }
                        }
                        return token;
                    }
                    throw new IOException("SERVICE_NOT_AVAILABLE");
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final Object apply(Object obj) {
        // Casts target to RoomDatabase, begins a transaction on it and returns null.
        RoomDatabase database = (RoomDatabase) this.target;
        SupportSQLiteDatabase argument = (SupportSQLiteDatabase) obj;
        database.beginTransaction();
        return null;
    }

    @Override
    public final void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // Only scrollY is read: a value of 1 or more shows tvNoteShow, and 0 or less hides it with
        // GONE so it takes no layout space. When findViewCached returns null, the visibility is
        // left unchanged.
        HomeFragment homeFragment = (HomeFragment) this.target;
        int defaultRequestCode = HomeFragment.defaultRequestCode;
        Intrinsics.checkNotNullParameter(homeFragment, "this$0");
        if (scrollY > 0) {
            TextView textView = (TextView) homeFragment.findViewCached(R.id.tvNoteShow);
            if (textView != null) {
                textView.setVisibility(View.VISIBLE);
            }
        } else {
            TextView textView = (TextView) homeFragment.findViewCached(R.id.tvNoteShow);
            if (textView != null) {
                textView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Forwards the name and bundle unchanged to target.b.c.
     */
    @Override
    public final void c(String str, Bundle bundle) {
        ((u7.b_2) this.target).b.c(str, bundle);
    }

    /**
     * Response code 0 posts TaskRunnable2 kind 6 to the main looper 500 ms later, so its fragment
     * and activity calls run on the main thread after this method returns; every other code takes
     * the preferences path below instead.
     */
    public final void showWelcomeAfterBilling(BillingResult billingResult) {
        IAPFragment iAPFragment = (IAPFragment) this.target;
        if (billingResult.responseCode == 0) {
            String version = AppState.versionA;
            new Handler(Looper.getMainLooper()).postDelayed(new TaskRunnable2(iAPFragment), 500);
            return;
        }
        String version = AppState.versionA;
        // checkNotNull throws when the fragment yields no preferences, so the write below never
        // runs on null.
        AppPreferences appPreferences = ComparatorUtils.getPreferences(iAPFragment);
        Intrinsics.checkNotNull(appPreferences);
        appPreferences.setPremium(true);
    }

    /**
     * A null list throws from checkNotNull, and an empty list reaches the IllegalArgumentException
     * at the end. Entries after index 0 are ignored. Every failure after the client lookup passes
     * a result object to clientImpl.f and returns without launching anything.
     */
    @Override
    public final void onSkuDetailsResponse(BillingResult billingResult, List list) {
        BillingResult errorResult;
        boolean hasSkuPackage;
        MainActivity mainActivity = (MainActivity) this.target;
        int activityCode = MainActivity.DEFAULT_CODE;
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        Intrinsics.checkNotNull(list);
        if (list.size() > 0) {
            SkuDetails skuDetails = (SkuDetails) list.get(0);
            // The request list holds only list.get(0); the null, type and package checks below run
            // over it.
            ArrayList<SkuDetails> skuList = new ArrayList<>();
            skuList.add(skuDetails);
            if (!skuList.isEmpty()) {
                int index = 0;
                for (int size = skuList.size(); index < size; size = size) {
                    if (((SkuDetails) skuList.get(index)) != null) {
                        index++;
                    } else {
                        throw new IllegalArgumentException("SKU cannot be null.");
                    }
                }
                // With more than one entry, every SKU must share the first one's type and package
                // name, unless either side of a pair has type play_pass_subs, which skips the
                // comparison for that pair.
                if (skuList.size() > 1) {
                    SkuDetails firstSku = skuList.get(0);
                    String skuType = firstSku.b();
                    int typeIndex = 0;
                    for (int size2 = skuList.size(); typeIndex < size2; size2 = size2) {
                        SkuDetails typeSku = skuList.get(typeIndex);
                        if (!skuType.equals("play_pass_subs") && !typeSku.b().equals("play_pass_subs") && !skuType.equals(typeSku.b())) {
                            throw new IllegalArgumentException("SKUs should have the same type.");
                        }
                        typeIndex++;
                    }
                    String packageName = firstSku.c();
                    int packageIndex = 0;
                    for (int size3 = skuList.size(); packageIndex < size3; size3 = size3) {
                        SkuDetails packageSku = skuList.get(packageIndex);
                        if (!skuType.equals("play_pass_subs") && !packageSku.b().equals("play_pass_subs") && !packageName.equals(packageSku.c())) {
                            throw new IllegalArgumentException("All SKUs must have the same package name.");
                        }
                        packageIndex++;
                    }
                }
                // a is set from whether the first SKU's c() string is non-empty, f holds the SKU
                // list, and every other field starts at null, 0 or false.
                g2.c_2 billingState = new g2.c_2();
                if (!skuList.get(0).c().isEmpty()) {
                    hasSkuPackage = true;
                } else {
                    hasSkuPackage = false;
                }
                billingState.a = hasSkuPackage;
                billingState.b = null;
                billingState.d = null;
                billingState.c = null;
                billingState.e = 0;
                billingState.f = skuList;
                billingState.g = false;
                com.android.billingclient.api.BillingClient client = mainActivity.billingClient;
                // With no billing client, the purchase is dropped silently and no result is
                // reported.
                if (client == null) {
                    return;
                }
                com.android.billingclient.api.b_2 clientImpl = (com.android.billingclient.api.b_2) client;
                // When clientImpl.c() is false, g2.m_2.l goes to clientImpl.f and nothing is
                // launched.
                if (!clientImpl.c()) {
                    errorResult = g2.m_2.l;
                    clientImpl.f(errorResult);
                } else {
                    ArrayList purchaseList = new ArrayList();
                    purchaseList.addAll(billingState.f);
                    SkuDetails firstDetails = (SkuDetails) purchaseList.get(0);
                    String itemType = firstDetails.b();
                    // Subscription items need clientImpl.h, or g2.m_2.n is reported. After that, a
                    // request whose state is all defaults goes through on any client, but one with
                    // a non-default field needs clientImpl.j or falls to the final else, which
                    // reports g2.m_2.g. Example: a first SKU with c() equal to x sets a to true,
                    // so with j false the flow stops there.
                    if (itemType.equals("subs") && !clientImpl.h) {
                        x5.a_2.f("BillingClient", "Current client doesn't support subscriptions.");
                        errorResult = g2.m_2.n;
                        clientImpl.f(errorResult);
                    } else if ((!billingState.g && billingState.b == null && billingState.d == null && billingState.e == 0 && !billingState.a) || clientImpl.j) {
                        if (purchaseList.size() > 1 && !clientImpl.o) {
                            x5.a_2.f("BillingClient", "Current client doesn't support multi-item purchases.");
                            errorResult = g2.m_2.o;
                            clientImpl.f(errorResult);
                            return;
                        }
                        String skuString = "";
                        // Builds a comma-separated text of the SKUs' string forms that is used
                        // only in log messages; a single SKU gets no separator.
                        for (int i = 0; i < purchaseList.size(); i++) {
                            StringBuilder builder = new StringBuilder(skuString);
                            builder.append(purchaseList.get(i));
                            skuString = builder.toString();
                            if (i < purchaseList.size() - 1) {
                                skuString = skuString.concat(", ");
                            }
                        }
                        // Capacity 41 is the combined length of the two fixed text pieces, 28 plus
                        // 13 characters.
                        x5.a_2.e("BillingClient", new StringBuilder(skuString.length() + 41 + itemType.length()).append("Constructing buy intent for ").append(skuString).append(", item type: ").append(itemType).toString());
                        Future future;
                        // With clientImpl.j, the call carries the extra-params Bundle built below;
                        // without it, a plain g2.r_2 call is sent. Both are scheduled through
                        // clientImpl.h with a 5000 ms limit.
                        boolean supportsExtraParams = clientImpl.j;
                        if (supportsExtraParams) {
                            boolean supportsPendingPurchases = clientImpl.k;
                            boolean enablePendingPurchases = clientImpl.p;
                            String libraryVersion = clientImpl.b;
                            Bundle bundle = new Bundle();
                            bundle.putString("playBillingLibraryVersion", libraryVersion);
                            // Optional entries are added only when set, so to the receiver an
                            // absent entry and a default value look the same.
                            if (billingState.e != 0) {
                                bundle.putInt("prorationMode", billingState.e);
                            }
                            if (!TextUtils.isEmpty(billingState.b)) {
                                bundle.putString("accountId", billingState.b);
                            }
                            if (!TextUtils.isEmpty(billingState.d)) {
                                bundle.putString("obfuscatedProfileId", billingState.d);
                            }
                            if (billingState.g) {
                                bundle.putBoolean("vr", true);
                            }
                            if (!TextUtils.isEmpty(null)) {
                                bundle.putStringArrayList("skusToReplace", new ArrayList<>(Arrays.asList(new String[]{null})));
                            }
                            if (!TextUtils.isEmpty(billingState.c)) {
                                bundle.putString("oldSkuPurchaseToken", billingState.c);
                            }
                            if (!TextUtils.isEmpty(null)) {
                                bundle.putString("oldSkuPurchaseId", null);
                            }
                            if (!TextUtils.isEmpty(null)) {
                                bundle.putString("paymentsPurchaseParams", null);
                            }
                            if (supportsPendingPurchases && enablePendingPurchases) {
                                bundle.putBoolean("enablePendingPurchases", true);
                            }
                            // The last four lists get one entry per SKU, an empty string or 0 when
                            // the field is missing, so index i matches purchaseList entry i;
                            // skuDetailsTokens receives only non-empty values.
                            ArrayList skuDetailsTokens = new ArrayList();
                            ArrayList offerIdTokens = new ArrayList();
                            ArrayList offerIds = new ArrayList();
                            ArrayList offerTypes = new ArrayList();
                            ArrayList serializedDocIds = new ArrayList();
                            int detailsCount = purchaseList.size();
                            boolean hasOfferIdToken = false;
                            boolean hasOfferId = false;
                            boolean hasSerializedDocId = false;
                            int hasOfferType = 0;
                            for (int i = 0; i < detailsCount; i++) {
                                SkuDetails details = (SkuDetails) purchaseList.get(i);
                                if (!details.b.optString("skuDetailsToken").isEmpty()) {
                                    skuDetailsTokens.add(details.b.optString("skuDetailsToken"));
                                }
                                String originalJson = details.a;
                                String offerIdToken = "";
                                // offer_id_token is read from the raw JSON text in details.a; JSON
                                // that does not parse leaves it as the empty string instead of
                                // failing the purchase.
                                try {
                                    offerIdToken = new JSONObject(originalJson).optString("offer_id_token");
                                } catch (JSONException unused) {
                                }
                                String offerId = details.b.optString("offer_id");
                                int optInt = details.b.optInt("offer_type");
                                String serializedDocId = details.b.optString("serializedDocid");
                                offerIdTokens.add(offerIdToken);
                                // Each has-flag turns true once any SKU has a non-empty value, and
                                // only then is the matching list attached; hasOfferType is an int
                                // that serves the same role for non-zero offer types.
                                hasOfferIdToken |= !TextUtils.isEmpty(offerIdToken);
                                offerIds.add(offerId);
                                hasOfferId |= !TextUtils.isEmpty(offerId);
                                offerTypes.add(Integer.valueOf(optInt));
                                if (optInt != 0) {
                                    hasOfferType |= 1;
                                }
                                hasSerializedDocId |= !TextUtils.isEmpty(serializedDocId);
                                serializedDocIds.add(serializedDocId);
                            }
                            if (!skuDetailsTokens.isEmpty()) {
                                bundle.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                            }
                            // Offer id tokens need clientImpl.m; without it, g2.m_2.h is reported
                            // and nothing is launched.
                            if (hasOfferIdToken) {
                                if (clientImpl.m) {
                                    bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens);
                                } else {
                                    errorResult = g2.m_2.h;
                                    clientImpl.f(errorResult);
                                    return;
                                }
                            }
                            if (hasOfferId) {
                                bundle.putStringArrayList("SKU_OFFER_ID_LIST", offerIds);
                            }
                            if (hasOfferType != 0) {
                                bundle.putIntegerArrayList("SKU_OFFER_TYPE_LIST", offerTypes);
                            }
                            if (hasSerializedDocId) {
                                bundle.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocIds);
                            }
                            boolean hasPackageName = !TextUtils.isEmpty(firstDetails.c());
                            if (hasPackageName) {
                                bundle.putString("skuPackageName", firstDetails.c());
                            }
                            if (!TextUtils.isEmpty(null)) {
                                bundle.putString("accountName", null);
                            }
                            // SKUs after the first go in as parallel additionalSkus and
                            // additionalSkuTypes lists of size minus one entries each; the first
                            // SKU travels separately as firstDetails.
                            if (purchaseList.size() > 1) {
                                ArrayList additionalSkus = new ArrayList(purchaseList.size() - 1);
                                ArrayList additionalSkuTypes = new ArrayList(purchaseList.size() - 1);
                                for (int i = 1; i < purchaseList.size(); i++) {
                                    additionalSkus.add(((SkuDetails) purchaseList.get(i)).a());
                                    additionalSkuTypes.add(((SkuDetails) purchaseList.get(i)).b());
                                }
                                bundle.putStringArrayList("additionalSkus", additionalSkus);
                                bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                            }
                            // A PROXY_PACKAGE extra on the activity's launching intent is
                            // forwarded together with that package's versionName; a package that
                            // is not installed yields the text package not found instead of an
                            // exception.
                            if (!TextUtils.isEmpty(mainActivity.getIntent().getStringExtra("PROXY_PACKAGE"))) {
                                String stringExtra = mainActivity.getIntent().getStringExtra("PROXY_PACKAGE");
                                bundle.putString("proxyPackage", stringExtra);
                                try {
                                    bundle.putString("proxyPackageVersion", clientImpl.e.getPackageManager().getPackageInfo(stringExtra, 0).versionName);
                                } catch (PackageManager.NameNotFoundException notFound) {
                                    bundle.putString("proxyPackageVersion", "package not found");
                                }
                            }
                            // The second argument is picked in order: 15 when clientImpl.n holds
                            // and a package name is present, else 9 when clientImpl.k, else 7 when
                            // billingState.g, else 6. Example: n false and k true gives 9.
                            g2.w_2 buyIntentCall = new g2.w_2(clientImpl, (clientImpl.n && hasPackageName) ? 15 : clientImpl.k ? 9 : billingState.g ? 7 : 6, firstDetails, itemType, billingState, bundle);
                            future = clientImpl.h(buyIntentCall, 5000, null, clientImpl.c);
                        } else {
                            future = clientImpl.h(new g2.r_2(clientImpl, firstDetails, itemType), 5000, null, clientImpl.c);
                        }
                        // Timeouts and cancellations report g2.m_2.m, and any other exception
                        // reports g2.m_2.l; both log the SKU text and stop.
                        try {
                            // Blocks the calling thread for up to 5000 ms waiting for the response
                            // Bundle. A non-zero code from x5.a_2.a is wrapped in a new
                            // BillingResult, reported, and nothing is launched.
                            Bundle response = (Bundle) future.get(5000, TimeUnit.MILLISECONDS);
                            int responseCode = x5.a_2.a(response, "BillingClient");
                            x5.a_2.d(response, "BillingClient");
                            if (responseCode != 0) {
                                StringBuilder sb = new StringBuilder(52);
                                sb.append("Unable to buy item, Error response code: ");
                                sb.append(responseCode);
                                x5.a_2.f("BillingClient", sb.toString());
                                BillingResult result = new BillingResult();
                                result.responseCode = responseCode;
                                clientImpl.f(result);
                                return;
                            }
                            // On success the BUY_INTENT PendingIntent is handed to
                            // ProxyBillingActivity, which is started from mainActivity.
                            Intent intent = new Intent(mainActivity, ProxyBillingActivity.class);
                            intent.putExtra("BUY_INTENT", (PendingIntent) response.getParcelable("BUY_INTENT"));
                            mainActivity.startActivity(intent);
                        } catch (TimeoutException | CancellationException timeout) {
                            int length = String.valueOf(skuString).length();
                            StringBuilder sb2 = new StringBuilder(length + 68);
                            sb2.append("Time out while launching billing flow: ");
                            sb2.append("; for sku: ");
                            sb2.append(skuString);
                            sb2.append("; try to reconnect");
                            x5.a_2.f("BillingClient", sb2.toString());
                            errorResult = g2.m_2.m;
                            clientImpl.f(errorResult);
                            return;
                        } catch (Exception failure) {
                            int length2 = String.valueOf(skuString).length();
                            StringBuilder sb3 = new StringBuilder(length2 + 69);
                            sb3.append("Exception while launching billing flow: ");
                            sb3.append("; for sku: ");
                            sb3.append(skuString);
                            sb3.append("; try to reconnect");
                            x5.a_2.f("BillingClient", sb3.toString());
                            errorResult = g2.m_2.l;
                            clientImpl.f(errorResult);
                            return;
                        }
                        BillingResult okResult = g2.m_2.k;
                    } else {
                        x5.a_2.f("BillingClient", "Current client doesn't support extra params for buy intent.");
                        errorResult = g2.m_2.g;
                        clientImpl.f(errorResult);
                        return;
                    }
                }
            } else {
                throw new IllegalArgumentException("SkuDetails must be provided.");
            }
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original Throwable, checked or not, is
        // thrown as is; the RuntimeException return type only lets callers write throw
        // sneakyThrow(x) and is never actually returned.
        throw (T) thrown;
    }
}
