/*
 * Wraps one of many unrelated targets in a single Runnable, so each can be handed to anything that
 * accepts one. Each constructor stores its argument and a fixed type tag, and run() switches on
 * that tag to perform one action on the target. The tag is final and set only in a constructor, so
 * a runner performs the same action every time it runs. Most branches call one method or update
 * one field. The longer ones drain an IPC request queue, set a shield flag once under a lock,
 * resolve a method by reflection, and prepare a media controller once every slot has a track.
 */
package app.billing.util;

import android.content.Context;
import android.os.Binder;
import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;

import com.google.android.gms.internal.ads.a2_2;
import com.google.android.gms.internal.ads.c2_2;
import com.google.android.gms.internal.ads.g0_2;
import com.google.android.gms.internal.ads.h2_2;
import com.google.android.gms.internal.ads.j0_2;
import com.google.android.gms.internal.ads.p2_2;
import com.google.android.gms.internal.ads.t1_2;
import com.google.android.gms.internal.ads.u1_2;
import com.google.android.gms.internal.ads.zzaoh;
import com.google.android.gms.internal.ads.zzdzk;

import adclient.AdHolder;
import adclient.DefaultAdBinder;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.concurrent.TimeUnit;

import adcallback.AdCompleteCallback;
import adcallback.AdFailedCallback;
import adcallback.AdLoadListener;

import adsdk.AdEvent;
import adsdk.AdSet;
import adsdk.AdListener;
import adsdk.AdRequestHandle;
import adsdk.ReflectiveLoader;
import adsdk.FutureTask;
import adsdk.AdMediaSet;
import adsdk.AdTrack;
import adsdk.MimeUtil;
import adsdk.AdTask;
import adsdk.AdShieldGate;
import adsdk.AdFlag;
import adsdk.AdDestroyable;
import adsdk.AdController;
import adsdk.AdResult;
import adsdk.AdConfig;
import adsdk.AdWorker;
import adsdk.AdLoader;
import adsdk.AdTimer;
import adsdk.AdViewHolder;
import adsdk.ShieldUtil;
import adsdk.AdRenderer;
import adsdk.AdResponder;
import adsdk.AdLog;
import adsdk.AdContext;
import adsdk.AdSlot;
import adsdk.AdSpinner;
import adsdk.LoadCondition;

import adaction.AdAction;

import app.ads.dialog.AdDebug;
import app.ads.dialog.AdTaskThread;

public final class TaskRunner implements Runnable {
    /**
     * Selects the branch in run(). Values 0 to 29 follow the constructors in declaration order,
     * and 29 is the only value handled by the default branch.
     */
    public final int type;
    /**
     * run() casts this without checking, so its runtime class must match the tag. For tag 28 it is
     * a WeakReference rather than the view itself.
     */
    public final Object target;

    /**
     * Overloads are chosen at compile time from the argument's static type, so the declared type
     * of the value passed decides which tag and branch a runner gets.
     */
    public TaskRunner(BillingConnection connection) {
        this.type = 0;
        this.target = connection;
    }

    public TaskRunner(SkuDetailsResponseListener listener) {
        this.type = 1;
        this.target = listener;
    }

    public TaskRunner(AdFailedCallback failedCallback) {
        this.type = 2;
        this.target = failedCallback;
    }

    public TaskRunner(AdCompleteCallback completeCallback) {
        this.type = 3;
        this.target = completeCallback;
    }

    public TaskRunner(AdAction action) {
        this.type = 4;
        this.target = action;
    }

    public TaskRunner(AdTaskThread executor) {
        this.type = 5;
        this.target = executor;
    }

    public TaskRunner(com.google.android.gms.cloudmessaging.b_2 ipcConnection) {
        this.type = 6;
        this.target = ipcConnection;
    }

    public TaskRunner(com.google.android.gms.common.api.internal.d_2 apiTask) {
        this.type = 7;
        this.target = apiTask;
    }

    public TaskRunner(AdHolder holder) {
        this.type = 8;
        this.target = holder;
    }

    public TaskRunner(AdShieldGate shieldGate) {
        this.type = 9;
        this.target = shieldGate;
    }

    public TaskRunner(AdContext adContext) {
        this.type = 10;
        this.target = adContext;
    }

    public TaskRunner(ReflectiveLoader loader) {
        this.type = 11;
        this.target = loader;
    }

    public TaskRunner(AdTask task) {
        this.type = 12;
        this.target = task;
    }

    public TaskRunner(AdController controller) {
        this.type = 13;
        this.target = controller;
    }

    public TaskRunner(AdSpinner spinner) {
        this.type = 14;
        this.target = spinner;
    }

    public TaskRunner(AdRenderer renderer) {
        this.type = 15;
        this.target = renderer;
    }

    public TaskRunner(AdWorker worker) {
        this.type = 16;
        this.target = worker;
    }

    public TaskRunner(AdViewHolder viewHolder) {
        this.type = 17;
        this.target = viewHolder;
    }

    public TaskRunner(u1_2 overlay) {
        this.type = 18;
        this.target = overlay;
    }

    public TaskRunner(t1_2 spinnerOverlay) {
        this.type = 19;
        this.target = spinnerOverlay;
    }

    public TaskRunner(AdRequestHandle requestHandle) {
        this.type = 20;
        this.target = requestHandle;
    }

    /**
     * The string becomes the value sent as "ue" by the ping in the tag 21 branch.
     */
    public TaskRunner(String str) {
        this.type = 21;
        this.target = str;
    }

    public TaskRunner(c2_2 host) {
        this.type = 22;
        this.target = host;
    }

    public TaskRunner(h2_2 delegate) {
        this.type = 23;
        this.target = delegate;
    }

    public TaskRunner(AdLoader loader) {
        this.type = 24;
        this.target = loader;
    }

    public TaskRunner(AdResponder responder) {
        this.type = 25;
        this.target = responder;
    }

    public TaskRunner(AdFlag flag) {
        this.type = 26;
        this.target = flag;
    }

    public TaskRunner(FutureTask futureTask) {
        this.type = 27;
        this.target = futureTask;
    }

    /**
     * The view is held only weakly, so a queued runner does not keep it reachable; run() does
     * nothing if it has already been collected.
     */
    public TaskRunner(p2_2 adView) {
        this.type = 28;
        this.target = new WeakReference(adView);
    }

    public TaskRunner(AdDestroyable destroyable) {
        this.type = 29;
        this.target = destroyable;
    }

    /**
     * Runs on whichever thread calls it. Apart from the IPC loop, each branch performs a single
     * action and returns.
     */
    @Override
    public final void run() {
        // The constructor used decides which kind of work runs on the target.
        switch (this.type) {
            // The client's state and service are cleared before the result is reported, so code
            // reacting to the notification already sees the reset fields.
            case 0:
                BillingConnection connection = (BillingConnection) this.target;
                connection.client.state = 0;
                connection.client.service = null;
                connection.notifyResult(g2.m_2.l);
                return;
            // Reports a fixed result with a null list, so listeners must accept null here rather
            // than an empty list.
            case 1:
                ((SkuDetailsResponseListener) this.target).onSkuDetailsResponse(g2.m_2.l, null);
                return;
            // Reports failure code 1 only if a listener is attached. A RemoteException from the
            // call is logged and swallowed, so the runner does not throw because of it.
            case 2:
                AdLoadListener loadListener = ((AdFailedCallback) this.target).listener;
                if (loadListener != null) {
                    try {
                        loadListener.onAdFailedToLoad(1);
                        return;
                    } catch (RemoteException e) {
                        AdLog.error("Could not notify onAdFailedToLoad event.", e);
                        return;
                    }
                } else {
                    return;
                }
            // Same pattern as the failure branch, but completes the listener with an empty list
            // instead of an error code.
            case 3:
                AdListener adListener = ((AdCompleteCallback) this.target).listener;
                if (adListener != null) {
                    try {
                        adListener.onComplete(Collections.emptyList());
                        return;
                    } catch (RemoteException e2) {
                        AdLog.error("Could not notify onComplete event.", e2);
                        return;
                    }
                } else {
                    return;
                }
            case 4:
                ((AdAction) this.target).perform();
                return;
            case 5:
                Thread.currentThread();
                ((AdTaskThread) this.target).execute();
                return;
            // Drains queued requests while the connection state is 2. Under the connection's lock,
            // each request is taken from the queue, stored in the in-flight map under its id and
            // given a 30-second timeout task. It is then sent with the lock released.
            case 6:
                com.google.android.gms.cloudmessaging.b_2 ipcConnection = (com.google.android.gms.cloudmessaging.b_2) this.target;
                while (true) {
                    final ipc.PendingRequest request;
                    synchronized (ipcConnection) {
                        // Any state other than 2 ends the loop at once and leaves the remaining
                        // requests queued.
                        if (ipcConnection.a != 2) {
                            return;
                        } else if (!ipcConnection.d.isEmpty()) {
                            // The request is registered under its id before it is sent, so
                            // anything looking it up by that id finds it once the message is out.
                            request = ipcConnection.d.poll();
                            ipcConnection.e.put(request.id, request);
                            ipcConnection.f.b.schedule(new RequestTimeoutTask(ipcConnection, request), 30, TimeUnit.SECONDS);
                        } else {
                            ipcConnection.c();
                            return;
                        }
                    }
                    // Sending happens outside the lock.
                    if (Log.isLoggable("MessengerIpcClient", Log.DEBUG)) {
                        String valueOf = String.valueOf(request);
                        StringBuilder sb = new StringBuilder(valueOf.length() + 8);
                        sb.append("Sending ");
                        sb.append(valueOf);
                        Log.d("MessengerIpcClient", sb.toString());
                    }
                    Context context = ipcConnection.f.a;
                    final Messenger messenger = ipcConnection.b;
                    // arg1 carries the request id and replyTo carries the connection's own
                    // messenger, so a response can be matched to the map entry added above. The
                    // bundle adds the one-way flag, this app's package name and the request
                    // payload.
                    Message obtain = Message.obtain();
                    obtain.what = request.what;
                    obtain.arg1 = request.id;
                    obtain.replyTo = messenger;
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("oneWay", request.isOneWay());
                    bundle.putString("pkg", context.getPackageName());
                    bundle.putBundle("data", request.data);
                    obtain.setData(bundle);
                    try {
                        // The first messenger is preferred, and the holder's messenger is used
                        // only when the first is null. Only RemoteException is caught below, so a
                        // missing messenger ends run() with an unchecked exception.
                        common.ObjectPair messengers = ipcConnection.c;
                        Messenger messenger2 = (Messenger) messengers.first;
                        if (messenger2 != null) {
                            messenger2.send(obtain);
                        } else {
                            ipc.MessengerHolder holder = (ipc.MessengerHolder) messengers.second;
                            if (holder != null) {
                                Messenger messenger3 = holder.messenger;
                                if (messenger3 != null) {
                                    messenger3.send(obtain);
                                } else {
                                    throw null;
                                }
                            } else {
                                throw new IllegalStateException("Both messengers are null");
                            }
                        }
                    } catch (RemoteException e3) {
                        // A failed send is reported through a(2, message) and the loop goes on.
                        // The next pass re-checks the state before taking another request.
                        ipcConnection.a(2, e3.getMessage());
                    }
                }
            case 7:
                ((com.google.android.gms.common.api.internal.d_2) this.target).f();
                return;
            // The holder's binder must be a DefaultAdBinder for this cast to succeed; it receives
            // connection status 4.
            case 8:
                ((DefaultAdBinder) ((AdHolder) this.target).binder).onStatus(new apistatus.ConnectionStatus(4));
                return;
            // Double-checked initialisation: enabled is tested outside the lock and again inside
            // it, so when several runners race, only the first computes and assigns the flag.
            case 9:
                if (((AdShieldGate) this.target).enabled == null) {
                    synchronized (AdShieldGate.ready) {
                        if (((AdShieldGate) this.target).enabled == null) {
                            // The flag stays false if reading the config throws
                            // IllegalStateException. It falls back to false if creating the shield
                            // throws anything.
                            boolean shieldEnabled = false;
                            try {
                                shieldEnabled = ((Boolean) AdConfig.adShieldEnabled.get()).booleanValue();
                            } catch (IllegalStateException unused) {
                            }
                            if (shieldEnabled) {
                                try {
                                    AdShieldGate.shield = ShieldUtil.create(((AdShieldGate) this.target).adContext.context, "ADSHIELD", null);
                                } catch (Throwable unused2) {
                                    shieldEnabled = false;
                                }
                            }
                            ((AdShieldGate) this.target).enabled = shieldEnabled;
                            // ready is opened only after enabled is assigned, so anything that
                            // proceeds once it opens sees a non-null flag.
                            AdShieldGate.ready.open();
                            return;
                        }
                    }
                }
                return;
            case 10:
                AdConfig.initialize(((AdContext) this.target).context);
                return;
            // The class and method names are decoded with the context's key. The class is then
            // loaded through the context's class loader and the method is looked up with the
            // stored parameter types.
            case 11:
                ReflectiveLoader loader = (ReflectiveLoader) this.target;
                try {
                    AdContext adContext = loader.adContext;
                    Class<?> loadClass = adContext.classLoader.loadClass(loader.decode(adContext.key, loader.className));
                    if (loadClass != null) {
                        loader.method = loadClass.getMethod(loader.decode(loader.adContext.key, loader.methodName), loader.parameterTypes);
                    }
                    // The latch is counted down on every exit path, success or failure, so a
                    // thread awaiting it is not left blocked. On failure, or if loadClass returns
                    // null, method keeps its previous value.
                    loader.latch.countDown();
                    return;
                } catch (zzaoh | UnsupportedEncodingException | ClassNotFoundException | NoSuchMethodException unused3) {
                    loader.latch.countDown();
                    return;
                } catch (NullPointerException unused4) {
                    loader.latch.countDown();
                    return;
                } catch (Throwable th) {
                    loader.latch.countDown();
                    throw th;
                }
            // Tag 12 leaves the switch without touching its target.
            case 12:
                break;
            // Only tag 29 lands here, because constructors set no value above 29 and tags 0 to 28
            // all have their own case.
            default:
                ((AdDestroyable) this.target).destroy();
                return;
            case 13:
                // Preparation happens once, and only if the controller is not released or already
                // prepared, has a source, is ready, and every slot already has a track. With three
                // slots where the second has no track, the scan stops at index 1 and nothing
                // changes, so a later run can try again.
                AdController controller = (AdController) this.target;
                if (!controller.released && !controller.prepared && controller.source != null && controller.ready) {
                    int size = controller.slots.size();
                    int i2 = 0;
                    while (true) {
                        if (i2 < size) {
                            if (((AdSlot) controller.slots.valueAt(i2)).getTrack() == null) {
                                break;
                            } else {
                                i2++;
                            }
                        } else {
                            // The load condition is closed under its own lock before the track
                            // sets are built.
                            LoadCondition loadCondition = controller.loadCondition;
                            synchronized (loadCondition) {
                                loadCondition.opened = false;
                            }
                            AdSet[] trackSets = new AdSet[size];
                            controller.audioVideoFlags = new boolean[size];
                            controller.enabledStates = new boolean[size];
                            controller.duration = controller.source.getDuration();
                            // Each slot gets a set holding its single track, and its flag records
                            // whether the MIME type is video or audio. hasAudioVideo is OR-ed, so
                            // one such track keeps it true: tracks video then text give flags
                            // true, false and hasAudioVideo true.
                            for (int i3 = 0; i3 < size; i3++) {
                                AdTrack track = ((AdSlot) controller.slots.valueAt(i3)).getTrack();
                                AdTrack[] tracks = {track};
                                trackSets[i3] = new AdSet(tracks);
                                String mimeType = track.mimeType;
                                boolean isAudioVideo = MimeUtil.isVideo(mimeType) || MimeUtil.isAudio(mimeType);
                                controller.audioVideoFlags[i3] = isAudioVideo;
                                controller.hasAudioVideo |= isAudioVideo;
                            }
                            controller.mediaSet = new AdMediaSet(trackSets);
                            // prepared is set before the event dispatch and the callback, so a run
                            // started from inside them returns at the first check.
                            controller.prepared = true;
                            AdTimer timer = controller.timer;
                            Object defaultEvent = AdEvent.DEFAULT;
                            long duration = controller.duration;
                            controller.source.isSeekable();
                            timer.dispatch(new AdEvent(duration), null);
                            controller.callback.onPrepared(controller);
                            break;
                        }
                    }
                }
                return;
            case 14:
                ((AdSpinner) this.target).setState(3);
                return;
            // Releases the remote only when one is set, then flushes this thread's pending Binder
            // commands so the release is pushed to the driver straight away.
            case 15:
                AdRenderer renderer = (AdRenderer) this.target;
                if (renderer.remote != null) {
                    renderer.remote.release();
                    Binder.flushPendingCommands();
                    return;
                }
                return;
            case 16:
                ((AdWorker) this.target).process();
                return;
            case 17:
                ((AdViewHolder) this.target).refresh();
                return;
            case 18:
                u1_2 overlay = (u1_2) this.target;
                String[] strArr = new String[0];
                int i4 = u1_2.H;
                overlay.c("surfaceCreated", strArr);
                return;
            case 19:
                t1_2 spinnerOverlay = (t1_2) this.target;
                if (spinnerOverlay.w && spinnerOverlay.F.getParent() != null) {
                    spinnerOverlay.q.removeView(spinnerOverlay.F);
                }
                // The frame grab is timed with the app clock around getBitmap alone. G is set only
                // when getBitmap returns a bitmap.
                if (spinnerOverlay.v != null && spinnerOverlay.E != null) {
                    long grabStart = adruntime.AdApp.INSTANCE.clock.elapsedRealtime();
                    if (spinnerOverlay.v.getBitmap(spinnerOverlay.E) != null) {
                        spinnerOverlay.G = true;
                    }
                    long grabMillis = adruntime.AdApp.INSTANCE.clock.elapsedRealtime() - grabStart;
                    if (AdDebug.isEnabled()) {
                        AdDebug.log("Spinner frame grab took " + grabMillis + "ms");
                    }
                    // When the grab time exceeds u, for example a 40 ms grab against u = 16, a
                    // warning is logged and z and E are cleared. The next run of this branch then
                    // skips the grab, because it requires E to be non-null. The time is reported
                    // as "spinner_jank" only if a reporter is set.
                    if (grabMillis > spinnerOverlay.u) {
                        AdLog.warn("Spinner frame grab crossed jank threshold! Suspending spinner.");
                        spinnerOverlay.z = false;
                        spinnerOverlay.E = null;
                        j0_2 reporter = spinnerOverlay.s;
                        if (reporter != null) {
                            reporter.b("spinner_jank", Long.toString(grabMillis));
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            // Removes this handle from the global registry's active collection.
            case 20:
                adruntime.AdApp.INSTANCE.requestRegistry.active.remove((AdRequestHandle) this.target);
                return;
            // Skipped when the pinger's g already contains the string. Otherwise a ping is sent
            // with the SDK version and the string as "ue", kept in insertion order by the
            // LinkedHashMap. This branch does not add the string to g, so later runs with the same
            // string ping again.
            case 21:
                String str3 = (String) this.target;
                int i5 = a2_2.R;
                g0_2 pinger = adruntime.AdApp.INSTANCE.pingSource.getPinger();
                if (!pinger.g.contains(str3)) {
                    LinkedHashMap linkedHashMap = new LinkedHashMap();
                    linkedHashMap.put("sdkVersion", pinger.f);
                    linkedHashMap.put("ue", str3);
                    pinger.b(pinger.a(pinger.b, linkedHashMap), null);
                    return;
                }
                return;
            case 22:
                c2_2.e0((c2_2) this.target);
                return;
            case 23:
                ((h2_2) this.target).a();
                return;
            case 24:
                ((AdLoader) this.target).owner.listener.onLoaded();
                return;
            // Fails the responder with error code 3.
            case 25:
                ((AdResponder) this.target).fail(new zzdzk(3));
                return;
            case 26:
                ((AdFlag) this.target).active = false;
                return;
            // The done check and the completion with TRUE happen under the task's lock, so another
            // completer that synchronizes on the same task cannot interleave between them.
            case 27:
                FutureTask futureTask = (FutureTask) this.target;
                synchronized (futureTask) {
                    if (!futureTask.result.isDone()) {
                        futureTask.result.complete(Boolean.TRUE);
                    }
                }
                return;
            // Does nothing if the view has been collected. Otherwise Y is passed a lambda that
            // casts its argument to AdResult and executes it.
            case 28:
                p2_2 adView = (p2_2) ((WeakReference) this.target).get();
                if (adView != null) {
                    adView.Y(task -> ((AdResult) task).execute());
                    return;
                }
                return;
        }
    }
}
