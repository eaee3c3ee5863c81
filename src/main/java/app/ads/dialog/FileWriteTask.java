/*
 * Background task that writes the name string through an AdWriter. The writer's target is resolved
 * from the context and key at construction, on the calling thread, so only the write itself runs
 * in execute().
 */
package app.ads.dialog;

import adruntime.AdApp;
import adsdk.AdWriter;

import android.content.Context;

public final class FileWriteTask extends AdTaskThread {
    public final String name;
    public final AdWriter writer;

    public FileWriteTask(Context context, String str, String str2) {
        this.writer = new AdWriter(AdApp.instance.resolver.resolve(context, str));
        this.name = str2;
    }

    @Override // app.ads.dialog.AdTaskThread
    public final void execute() {
        this.writer.write(this.name);
    }
}
