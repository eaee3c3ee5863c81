/*
 * Reloads every conversation from the conversations DAO, passes the list to
 * AppUtils.updateConversations, then delivers the same list to a RunnableTask on the UI thread.
 */
package app.ui.actions;

import android.app.Activity;

import com.velmelix.smsmessenger.iosmessages.messageiphone.ui.HomeFragment;

import java.util.ArrayList;

import app.dispatch.RunnableTask;
import app.sms.AppUtils;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;

public final class ReloadConversationsTask extends Lambda<Unit> implements Function0<Unit> {
    public final HomeFragment fragment;

    public ReloadConversationsTask(HomeFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Unit invoke() {
        ArrayList list;
        // Any exception from the DAO read or the ArrayList cast falls back to an empty list, so
        // the update and UI steps still run.
        try {
            list = (ArrayList) CollectionsKt.toMutableList(AppUtils.getConversationsDao(this.fragment.requireActivity()).getAll());
        } catch (Exception e) {
            list = new ArrayList();
        }
        // updateConversations gets the list before the UI task does, and both use the same list
        // object.
        AppUtils.updateConversations(this.fragment.requireActivity(), list);
        Activity activity = this.fragment.requireActivity();
        HomeFragment homeFragment = this.fragment;
        activity.runOnUiThread(new RunnableTask(homeFragment, list));
        return Unit.INSTANCE;
    }
}
