/*
 * Background task that asks AdIdReader whether the advertising ID is flagged as fake for debug
 * logging, then publishes the answer into the shared DebugLoggingState.
 */
package app.ads.dialog;

import adid.AdIdReader;

import android.content.Context;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;

import adsdk.AdLog;
import adsdk.DebugLoggingState;

public final class AdIdDebugLoggingTask extends AdTaskThread {
    public final Context context;

    public AdIdDebugLoggingTask(Context context) {
        this.context = context;
    }

    @Override // app.ads.dialog.AdTaskThread
    public final void execute() {
        // Starts as false, so any listed exception from the lookup leaves debug logging disabled
        // rather than aborting the task.
        boolean enabled = false;
        try {
            enabled = AdIdReader.isAdIdFakeForDebugLogging(this.context);
        } catch (IOException | IllegalStateException | GooglePlayServicesNotAvailableException | GooglePlayServicesRepairableException e) {
            AdLog.error("Fail to get isAdIdFakeForDebugLogging", e);
        }
        // Both fields are written under one lock, so a reader that also takes this lock sees
        // updated and enabled change together.
        synchronized (DebugLoggingState.lock) {
            DebugLoggingState.updated = true;
            DebugLoggingState.enabled = enabled;
        }
        AdLog.info("Update ad debug logging enablement as " + enabled);
    }
}
