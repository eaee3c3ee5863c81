/*
 * BroadcastReceiver with two modes chosen by constructor. In one, it fans a broadcast out to every
 * receiver in a registry whose IntentFilter lists the intent's action. In the other, it just asks
 * a BroadcastMonitor to update.
 */
package app.ads.dialog;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;

import com.google.android.gms.ads.internal.util.d_2;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

import adsdk.BroadcastMonitor;

public final class MultiReceiver extends BroadcastReceiver {
    // 0 forwards the broadcast to the registered receivers, otherwise it notifies the monitor.
    public final int kind;
    public final Object target;

    /**
     * Kind 0: target is the registry whose map b pairs each receiver with its filter.
     */
    public MultiReceiver(d_2 registry) {
        this.kind = 0;
        this.target = registry;
    }

    public MultiReceiver(BroadcastMonitor monitor) {
        this.kind = 1;
        this.target = monitor;
    }

    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        switch (this.kind) {
            case 0:
                d_2 registry = (d_2) this.target;
                // Locks the registry so its map cannot be changed by other threads holding that
                // lock while matches are collected and delivered.
                synchronized (registry) {
                    ArrayList arrayList = new ArrayList();
                    for (Map.Entry entry : (Set<Map.Entry>) registry.b.entrySet()) {
                        // Matching is by action only; a receiver is called once per broadcast even
                        // if its filter lists the action more than once.
                        if (((IntentFilter) entry.getValue()).hasAction(intent.getAction())) {
                            arrayList.add((BroadcastReceiver) entry.getKey());
                        }
                    }
                    // Receivers are collected first and called afterwards, so the map iteration
                    // has finished before any receiver's onReceive runs. An action with no match
                    // delivers nothing.
                    int size = arrayList.size();
                    int i = 0;
                    while (i < size) {
                        Object obj = arrayList.get(i);
                        i++;
                        ((BroadcastReceiver) obj).onReceive(context, intent);
                    }
                }
                return;
            default:
                // Kind 1 ignores the context and intent and only triggers the monitor's update().
                BroadcastMonitor monitor = (BroadcastMonitor) this.target;
                Handler handler = BroadcastMonitor.handler;
                monitor.update();
                return;
        }
    }
}
