// Stand-in for the Play services messenger IPC connection, used as a lock: a holder; c() and a(..) record
// that the queue drained / that a send failed.
package com.google.android.gms.cloudmessaging;

import android.content.Context;
import android.os.Messenger;
import android.util.SparseArray;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ScheduledExecutorService;

import common.ObjectPair;
import ipc.PendingRequest;

public class b_2 {
    /** Connection state; 2 is connected. */
    public int a;
    /** Reply-to messenger. */
    public Messenger b;
    /** The service's messenger (first) or messenger holder (second). */
    public ObjectPair c = new ObjectPair();
    /** Queued requests. */
    public Queue<PendingRequest> d = new ArrayDeque<>();
    /** Requests sent and waiting for a reply, by id. */
    public SparseArray<PendingRequest> e = new SparseArray<>();
    public Owner f;
    public int drainedCount;
    public final List<String> failures = new ArrayList<>();

    public b_2(Owner owner) {
        this.f = owner;
    }

    /** The queue is drained. */
    public void c() {
        drainedCount++;
    }

    /** A send failed. */
    public void a(int code, String message) {
        failures.add(code + ": " + message);
    }

    public static class Owner {
        public Context a;
        public ScheduledExecutorService b;

        public Owner(Context context, ScheduledExecutorService executor) {
            this.a = context;
            this.b = executor;
        }
    }
}
