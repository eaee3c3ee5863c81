/*
 * Bundles several unrelated background jobs into one Callable, each chosen by the constructor that
 * sets kind. The jobs read a cached or WebView user agent, fetch app instance ids, combine
 * finished futures into request or response objects, hand a value to a list of consumers, and
 * build a remote-config script function. Each constructor keeps its two arguments in first and
 * second, though not always in argument order, and call() casts them back per kind. Several kinds
 * call AdFuture.get(), so call() waits on those futures and passes on InterruptedException and
 * ExecutionException.
 */
package app.ads.dialog;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebSettings;

import analytics.AppInfo;
import analytics.ConfigStore;
import analytics.ConsentState;
import analytics.MeasurementService;

import com.google.android.gms.internal.ads.f1_2;
import com.google.android.gms.internal.ads.i1_2;
import com.google.android.gms.measurement.internal.a_2;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;

import org.json.JSONObject;

import adsdk.AdFuture;
import adsdk.ContextLookup;
import adsdk.ParsedResponse;
import adsdk.RequestInfoFactory;
import adsdk.ResponseExtras;
import adsdk.ResultConsumer;

import analyticsscript.NamedFunction;

import remoteconfig.RemoteConfigAction;

public final class TaskCallable implements Callable {
    // Selects the task call() runs; set by the constructor used.
    public final int kind;
    public final Object first;
    public final Object second;

    public TaskCallable(Context context, Context context2) {
        this.kind = 0;
        this.first = context;
        this.second = context2;
    }

    public TaskCallable(ConfigStore configStore, String str) {
        this.kind = 6;
        this.first = configStore;
        this.second = str;
    }

    /**
     * Stores the service in second and appInfo in first, the reverse of the argument order; the
     * kind 1 and kind 3 constructors swap the same way.
     */
    public TaskCallable(MeasurementService service, AppInfo appInfo) {
        this.kind = 7;
        this.second = service;
        this.first = appInfo;
    }

    public TaskCallable(i1_2 instanceIdSource, Context context) {
        this.kind = 1;
        this.second = instanceIdSource;
        this.first = context;
    }

    /**
     * Kind 5: the list holds futures of ResultConsumer, and obj is the value handed to each
     * consumer.
     */
    public TaskCallable(List list, Object obj) {
        this.kind = 5;
        this.first = list;
        this.second = obj;
    }

    public TaskCallable(AdFuture future, AdFuture future2) {
        this.kind = 4;
        this.first = future;
        this.second = future2;
    }

    public TaskCallable(RequestInfoFactory factory, AdFuture future) {
        this.kind = 2;
        this.first = factory;
        this.second = future;
    }

    public TaskCallable(ContextLookup contextLookup, Context context) {
        this.kind = 3;
        this.second = contextLookup;
        this.first = context;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws InterruptedException, ExecutionException {
        String appInstanceId;
        switch (this.kind) {
            case 0:
                Context context = (Context) this.first;
                Context context2 = (Context) this.second;
                SharedPreferences sharedPreferences;
                boolean persist;
                // A non-null first context selects its preferences and turns persisting off. With
                // a null first context, the second context's preferences are read, and a value
                // fetched from WebSettings is written back to them.
                if (context != null) {
                    AdDebug.log("Attempting to read user agent from Google Play Services.");
                    sharedPreferences = context.getSharedPreferences("admob_user_agent", 0);
                    persist = false;
                } else {
                    AdDebug.log("Attempting to read user agent from local cache.");
                    sharedPreferences = context2.getSharedPreferences("admob_user_agent", 0);
                    persist = true;
                }
                // A missing or empty stored value falls through to WebSettings, which uses the
                // second context in either branch.
                String string = sharedPreferences.getString("user_agent", "");
                if (TextUtils.isEmpty(string)) {
                    AdDebug.log("Reading user agent from WebSettings");
                    string = WebSettings.getDefaultUserAgent(context2);
                    if (persist) {
                        sharedPreferences.edit().putString("user_agent", string).apply();
                        AdDebug.log("Persisting user agent.");
                    }
                }
                return string;
            case 1:
                i1_2 instanceIdSource = (i1_2) this.second;
                Context context3 = (Context) this.first;
                // Kind 1 passes the method name getAppInstanceId and the context to
                // instanceIdSource.n and casts what comes back to String.
                return (String) instanceIdSource.n("getAppInstanceId", context3);
            case 2:
                RequestInfoFactory factory = (RequestInfoFactory) this.first;
                AdFuture bundleFuture = (AdFuture) this.second;
                // Waits on the bundle future first, then asks stringProvider for a future and
                // waits on that too. The remaining values come straight from the factory's fields,
                // and the last two arguments are null.
                return new f1_2((Bundle) bundleFuture.get(), factory.info, factory.details, factory.label, factory.extras, factory.metadata, (String) ((AdFuture) factory.stringProvider.provide()).get(), factory.tag, null, null);
            case 3:
                ContextLookup contextLookup = (ContextLookup) this.second;
                // Kind 3 hands the context to the lookup's delegate and returns whatever it finds.
                return contextLookup.delegate.lookup((Context) this.first);
            case 4:
                AdFuture jsonFuture = (AdFuture) this.first;
                AdFuture extrasFuture = (AdFuture) this.second;
                // Reads the JSON future and then the extras future, so the ParsedResponse is built
                // only once both have produced values.
                return new ParsedResponse((JSONObject) jsonFuture.get(), (ResponseExtras) extrasFuture.get());
            case 5:
                List<AdFuture> list = (List) this.first;
                Object obj = this.second;
                // Futures are read one after another in list order, and any future yielding null
                // is skipped. obj itself is returned, so the caller gets back the value it passed
                // in.
                for (AdFuture future : list) {
                    ResultConsumer consumer = (ResultConsumer) future.get();
                    if (consumer != null) {
                        consumer.accept(obj);
                    }
                }
                return obj;
            case 6:
                ConfigStore configStore = (ConfigStore) this.first;
                // Nothing is awaited here: the config store and key are simply wrapped in a script
                // function named internal.remoteConfig.
                return new NamedFunction("internal.remoteConfig", new RemoteConfigAction(configStore, (String) this.second));
            default:
                MeasurementService service = (MeasurementService) this.second;
                AppInfo appInfo = (AppInfo) this.first;
                String str = appInfo.appId;
                // A null app id throws NullPointerException with the message null reference before
                // any consent is checked.
                Objects.requireNonNull(str, "null reference");
                // Analytics storage must be granted both by the consent the service reports for
                // this app id and by the consent settings carried in appInfo. If either denies it,
                // a debug line is logged and null is returned instead of an id.
                if (service.getConsent(str).isGranted(a_2.ANALYTICS_STORAGE) && ConsentState.parse(appInfo.consentSettings).isGranted(a_2.ANALYTICS_STORAGE)) {
                    appInstanceId = ((MeasurementService) this.second).getAppRecord((AppInfo) this.first).getAppInstanceId();
                } else {
                    ((MeasurementService) this.second).getLogger().debugChannel.log("Analytics storage consent denied. Returning null app instance id");
                    appInstanceId = null;
                }
                return appInstanceId;
        }
    }
}
