// Stand-in for the Play Billing library's client implementation (BillingClientImpl; obfuscated b_2,
// which build() returns). There is no Play Store: d()/startConnection connects at once (setup OK on
// the main looper), every feature flag is on, queries answer the purchases a test's own call added
// (none otherwise) and SKU details with a price for each asked id. A purchase flow never completes by
// itself: only completePurchaseForTest(..) makes the clients report a purchase.
package com.android.billingclient.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import app.billing.util.BillingConnection;
import app.billing.util.BillingResult;
import app.billing.util.PurchasesResponseListener;
import app.billing.util.SkuDetailsResponseListener;
import app.billing.util.SkuRequest;

public class b_2 extends BillingClient {
    /** The purchases the (absent) store account owns: only completePurchaseForTest adds any. */
    private static final List<Purchase> OWNED = new ArrayList<>();
    private static final List<WeakReference<b_2>> CLIENTS = new ArrayList<>();
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "billing-stand-in");
        thread.setDaemon(true);
        return thread;
    });

    /** Library version. */
    public String b;
    /** Main-looper handler. */
    public Handler c;
    /** Application context. */
    public Context e;
    /** Subscriptions supported. */
    public boolean h;
    /** Extra buy-intent params supported. */
    public boolean j;
    /** Acknowledge / pending purchases supported. */
    public boolean k;
    /** Offer tokens supported. */
    public boolean m;
    /** SKU package name supported. */
    public boolean n;
    /** Multi-item purchases supported. */
    public boolean o;
    /** Pending purchases enabled by the caller. */
    public boolean p;
    /** 0 disconnected, 1 connecting, 2 connected. */
    public int state;
    /** The bound service while connected (here the connection itself). */
    public Object service;
    public BillingConnection connection;

    private final PurchasesResponseListener responseListener;
    private final PurchasesUpdatedListener updatedListener;

    public b_2(String libraryVersion, boolean enablePendingPurchases, Context context, PurchasesResponseListener listener) {
        this(libraryVersion, enablePendingPurchases, context, listener, null);
    }

    b_2(Context context, boolean enablePendingPurchases, PurchasesUpdatedListener listener) {
        this(null, enablePendingPurchases, context, null, listener);
    }

    private b_2(String libraryVersion, boolean enablePendingPurchases, Context context,
            PurchasesResponseListener responseListener, PurchasesUpdatedListener updatedListener) {
        this.b = libraryVersion != null ? libraryVersion : "3.0.3";
        this.p = enablePendingPurchases;
        this.e = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.c = new Handler(Looper.getMainLooper());
        this.responseListener = responseListener;
        this.updatedListener = updatedListener;
        synchronized (OWNED) {
            CLIENTS.add(new WeakReference<>(this));
        }
    }

    /** Connects at once and reports setup OK to the listener on the main looper. */
    public void d(g2.b_2 listener) {
        if (c()) {
            c.post(() -> listener.a(g2.m_2.k));
            return;
        }
        connection = new BillingConnection(this, listener);
        state = 2;
        service = connection;
        h = true;
        j = true;
        k = true;
        m = true;
        n = true;
        o = true;
        BillingConnection setup = connection;
        c.post(() -> setup.notifyResult(g2.m_2.k));
    }

    @Override
    public void startConnection(g2.b_2 listener) {
        d(listener);
    }

    /** Ready: connected with a bound service. */
    public boolean c() {
        return state == 2 && service != null;
    }

    public boolean isReady() {
        return c();
    }

    /** Hands a result (no purchases) to this client's purchases listener. */
    public void f(BillingResult result) {
        report(result, null);
    }

    private void report(BillingResult result, List<Purchase> purchases) {
        if (updatedListener != null) {
            updatedListener.onPurchasesUpdated(result, purchases);
        } else if (responseListener != null) {
            responseListener.onPurchasesResponse(result, purchases);
        }
    }

    /** The main-looper handler. */
    public Handler e() {
        return c;
    }

    /** The result to report when h(..) could not schedule. */
    public BillingResult g() {
        return c() ? g2.m_2.k : g2.m_2.l;
    }

    /**
     * Runs the task on a background thread; when it is not done within the timeout it is cancelled and
     * onTimeout (if any) is posted on the handler. Null when not connected.
     */
    public Future h(Callable task, long timeoutMs, Runnable onTimeout, Handler handler) {
        if (!c()) {
            return null;
        }
        Future future = EXECUTOR.submit(task);
        Handler timeoutHandler = handler != null ? handler : c;
        timeoutHandler.postDelayed(() -> {
            if (!future.isDone() && !future.isCancelled()) {
                future.cancel(true);
                if (onTimeout != null) {
                    onTimeout.run();
                }
            }
        }, (long) (timeoutMs * 0.95d));
        return future;
    }

    @Override
    public Purchase.PurchasesResult queryPurchases(String skuType) {
        List<Purchase> owned = new ArrayList<>();
        if (c()) {
            synchronized (OWNED) {
                owned.addAll(OWNED);
            }
        }
        return new Purchase.PurchasesResult(owned);
    }

    @Override
    public void b(SkuRequest request, SkuDetailsResponseListener listener) {
        if (!c()) {
            c.post(() -> listener.onSkuDetailsResponse(g2.m_2.l, null));
            return;
        }
        List<SkuDetails> details = new ArrayList<>();
        if (request.skuList != null) {
            for (String sku : request.skuList) {
                details.add(SkuDetails.of(sku, request.skuType));
            }
        }
        c.post(() -> listener.onSkuDetailsResponse(g2.m_2.k, details));
    }

    /** Marks the owned purchase with this token acknowledged; false when there is none. */
    public boolean acknowledge(String purchaseToken) {
        synchronized (OWNED) {
            for (Purchase purchase : OWNED) {
                if (purchase.getPurchaseToken().equals(purchaseToken)) {
                    purchase.acknowledged = true;
                    return true;
                }
            }
        }
        return false;
    }

    /** Removes the owned purchase with this token; false when there is none. */
    public boolean consume(String purchaseToken) {
        synchronized (OWNED) {
            for (Iterator<Purchase> it = OWNED.iterator(); it.hasNext(); ) {
                if (it.next().getPurchaseToken().equals(purchaseToken)) {
                    it.remove();
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Test hook, the only way a purchase happens: the account owns a new purchased SKU, later
     * queryPurchases answers it, and every live client's listener gets OK and that purchase (on the
     * main looper).
     */
    public static Purchase completePurchaseForTest(String sku, String purchaseToken) {
        Purchase purchase = new Purchase(sku, purchaseToken, Purchase.PurchaseState.PURCHASED);
        List<b_2> clients = new ArrayList<>();
        synchronized (OWNED) {
            OWNED.add(purchase);
            for (WeakReference<b_2> ref : CLIENTS) {
                b_2 client = ref.get();
                if (client != null) {
                    clients.add(client);
                }
            }
        }
        List<Purchase> purchases = new ArrayList<>();
        purchases.add(purchase);
        for (b_2 client : clients) {
            client.c.post(() -> client.report(g2.m_2.k, purchases));
        }
        return purchase;
    }

    /** Test hook: forgets the owned purchases and the clients made so far. */
    public static void resetForTest() {
        synchronized (OWNED) {
            OWNED.clear();
            CLIENTS.clear();
        }
    }
}
