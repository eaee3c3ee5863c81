/*
 * Holds process-wide mutable state in static fields that other classes read and write directly;
 * AppPreferences, for example, reads isSyncing and sets isLoadingAds.
 */
package app.core;

import app.events.MessagesChangedEvent;

import com.velmelix.smsmessenger.iosmessages.messageiphone.model.Conversation;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public final class AppState {
    public static boolean isSyncing;
    public static boolean ready;
    public static boolean actionLoaded;
    public static boolean isLoadingAds;
    public static String versionA = "1.5$";
    public static String versionB = "4.6$";
    public static ArrayList<Conversation> conversations = new ArrayList<Conversation>();
    public static int pendingCount;

    public static final void subscribeEvents() {
        // Posts a single MessagesChangedEvent to the default EventBus; no subscriber is registered
        // here.
        EventBus.getDefault().post(new MessagesChangedEvent());
    }
}
