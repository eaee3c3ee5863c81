// Stand-in for the Google Mobile Ads runtime singleton (one object; the debug-menu files read it as
// instance, the rest as INSTANCE): its helpers record what they are asked and answer test values.
package adruntime;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;

import com.google.android.gms.internal.ads.g0_2;
import com.google.android.gms.internal.ads.n1_2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;

public final class AdApp {
    public static final AdApp INSTANCE = new AdApp();
    /** The same object, under the name the debug-menu files read. */
    public static final AdApp instance = INSTANCE;

    public final ActivityHelper activityHelper = new ActivityHelper();
    public final Resolver resolver = new Resolver();
    public final Clock clock = new Clock();
    public final RequestRegistry requestRegistry = new RequestRegistry();
    public final PingSource pingSource = new PingSource();
    public final n1_2 g = new n1_2();

    private AdApp() {
    }

    public static final class ActivityHelper {
        public final List<Activity> opened = new ArrayList<>();

        public void open(Activity activity) {
            opened.add(activity);
        }
    }

    public static final class Resolver {
        /** Answer a test set; null answers the key itself. */
        public String answer;

        public String resolve(Context context, String key) {
            return answer != null ? answer : key;
        }
    }

    public static final class Clock {
        public long elapsedRealtime() {
            return SystemClock.elapsedRealtime();
        }
    }

    public static final class RequestRegistry {
        public final Collection<Object> active = new HashSet<>();
    }

    public static final class PingSource {
        public g0_2 pinger = new g0_2();

        public g0_2 getPinger() {
            return pinger;
        }
    }
}
