package app.core;

import app.event.AppEvent;

import com.velmelix.smsmessenger.iosmessages.messageiphone.model.Conversation;

import java.util.ArrayList;

import lb.b_2;

/**
 * Process-wide mutable state kept in static fields. Nothing here synchronizes reads or writes
 * across threads.
 */
public final class AppState {
    public static boolean isSyncing;
    public static boolean isReady;
    public static boolean isLoaded;
    public static boolean isLoadingAds;
    public static String versionA = "1.5$";
    public static String versionB = "4.6$";
    public static ArrayList<Conversation> conversations = new ArrayList<Conversation>();
    public static int pendingCount;

    public static final void subscribeEvents() {
        b_2.b().f(new AppEvent());
    }
}
