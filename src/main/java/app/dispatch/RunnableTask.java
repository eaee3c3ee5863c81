/*
 * Runs one of four tasks chosen by which constructor built the object, with its two arguments kept
 * in first and second and cast back in run(). Type 1 adds a result to a PendingList under its
 * lock. Type 2 passes an intent to an IntentReceiver. Type 3 finishes setting up a ThreadActivity
 * and calls back, and type 4 hands a conversation list to HomeFragment.
 */
package app.dispatch;

import android.content.Intent;

import com.velmelix.smsmessenger.iosmessages.messageiphone.R;
import com.velmelix.smsmessenger.iosmessages.messageiphone.ThreadActivity;
import com.velmelix.smsmessenger.iosmessages.messageiphone.ui.HomeFragment;
import com.simplemobiletools.commons.views.MyEditText;

import java.util.ArrayList;
import java.util.Collections;

import kotlin.jvm.functions.Function0;
import intents.IntentReceiver;
import provider.ResultHolder;
import kotlin.jvm.internal.Intrinsics;
import registry.PendingList;
import registry.Registry;

public final class RunnableTask implements Runnable {

   /**
    * Set by the constructor to a value from 1 to 4; run() sends any code other than 0 to 3 to the
    * HomeFragment branch.
    */
   public final int type;
   public final Object first;
   public final Object second;

   public RunnableTask(ThreadActivity activity, Function0 callback) {
      this.type = 3;
      this.first = activity;
      this.second = callback;
   }

   public RunnableTask(HomeFragment fragment, ArrayList conversations) {
      this.type = 4;
      this.first = fragment;
      this.second = conversations;
   }

   public RunnableTask(PendingList pendingList, ResultHolder holder) {
      this.type = 1;
      this.first = pendingList;
      this.second = holder;
   }

   public RunnableTask(IntentReceiver receiver, Intent intent) {
      this.type = 2;
      this.first = receiver;
      this.second = intent;
   }

   @Override
   public final void run() {
      // The constructor that was used decides which task runs here.
      switch (this.type) {
         case 0:
            ((ContactSource)this.first).delegate.onQuery((String)this.second, Collections.emptyList());
            return;
         case 1:
            PendingList pendingList = (PendingList)this.first;
            ResultHolder holder = (ResultHolder)this.second;
            int registryState = Registry.state;
            // Locking the list keeps the null check and the add together, so they cannot
            // interleave with other code synchronized on the same list.
            synchronized(pendingList) {
               // While values is null, the holder is queued unresolved; once values exists, the
               // holder's value is read now and appended.
               if(pendingList.values == null) {
                  pendingList.pending.add(holder);
               } else {
                  pendingList.values.add(holder.get());
               }
            }
            return;
         case 2:
            ((IntentReceiver)this.first).receive((Intent)this.second);
            return;
         case 3:
            ThreadActivity activity = (ThreadActivity)this.first;
            Function0 callback = (Function0)this.second;
            Intrinsics.checkNotNullParameter(activity, "this$0");
            Intrinsics.checkNotNullParameter(callback, "$callback");
            if(activity.messages.isEmpty()) {
               // 5 is SOFT_INPUT_STATE_ALWAYS_VISIBLE, so a thread with no messages opens with the
               // keyboard up and focus on the message box.
               activity.getWindow().setSoftInputMode(5);
               ((MyEditText)activity.findViewCached(R.id.thread_type_message)).requestFocus();
            }

            // Views and actions are set up before the callback, so the callback runs against a
            // prepared screen.
            ThreadActivity.setupThreadViews(activity);
            ThreadActivity.setupThreadActions(activity);
            callback.invoke();
            return;
         default:
            HomeFragment fragment = (HomeFragment)this.first;
            ArrayList conversations = (ArrayList)this.second;
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            Intrinsics.checkNotNullParameter(conversations, "$conversations");
            HomeFragment.updateConversationList(fragment, conversations);
      }
   }
}
