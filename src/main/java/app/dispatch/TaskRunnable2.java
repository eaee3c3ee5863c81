/*
 * Defers one of several actions to a later run() call: each constructor stores a target and a kind
 * number, and run() casts target back and switches on kind. CallbackDispatcher, for example, posts
 * kind 6 to the main looper 500 ms after a billing response code of 0. Kind 1 installs a kind-3
 * CallbackDispatcher on its initializer. Kind 9 and any value without its own case reach the
 * default branch, which resets a pattern tab.
 */
package app.dispatch;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import app.core.AppPreferences;
import app.util.ComparatorUtils;
import helpers.BackgroundExecutor;

import com.andrognito.patternlockview.PatternLockView;
import com.velmelix.smsmessenger.iosmessages.messageiphone.MainActivity;
import com.velmelix.smsmessenger.iosmessages.messageiphone.NewConversationActivity;
import com.velmelix.smsmessenger.iosmessages.messageiphone.R;
import com.velmelix.smsmessenger.iosmessages.messageiphone.ui.ExitFragment;
import com.velmelix.smsmessenger.iosmessages.messageiphone.ui.IAPFragment;
import com.qtalk.recyclerviewfastscroller.RecyclerViewFastScroller;
import com.simplemobiletools.commons.views.MyTextView;
import com.simplemobiletools.commons.views.PatternTab;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class TaskRunnable2 implements Runnable {
    // Selects which deferred action run() performs on the target.
    public final int kind;
    /**
     * Each case casts this to the type its constructor took, so a kind paired with a different
     * target type fails with ClassCastException.
     */
    public final Object target;

    public TaskRunnable2(e4.j_2 initializer) {
        this.kind = 1;
        this.target = initializer;
    }

    public TaskRunnable2(r8.c_2 instance) {
        this.kind = 2;
        this.target = instance;
    }

    public TaskRunnable2(MainActivity mainActivity) {
        this.kind = 3;
        this.target = mainActivity;
    }

    public TaskRunnable2(NewConversationActivity newConversationActivity) {
        this.kind = 4;
        this.target = newConversationActivity;
    }

    public TaskRunnable2(ExitFragment exitFragment) {
        this.kind = 5;
        this.target = exitFragment;
    }

    public TaskRunnable2(IAPFragment iAPFragment) {
        this.kind = 6;
        this.target = iAPFragment;
    }

    public TaskRunnable2(RecyclerViewFastScroller recyclerViewFastScroller) {
        this.kind = 7;
        this.target = recyclerViewFastScroller;
    }

    public TaskRunnable2(Function0 callback) {
        this.kind = 8;
        this.target = callback;
    }

    public TaskRunnable2(PatternTab patternTab) {
        this.kind = 9;
        this.target = patternTab;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        int state = kind;
        switch (state) {
            case 0:
                PendingRequest pendingRequest = (PendingRequest) this.target;
                pendingRequest.listener.onQuery(pendingRequest.key, pendingRequest.args);
                return;
            case 1:
                e4.j_2 initializer = (e4.j_2) this.target;
                // Gives initializer.d.c a kind-3 CallbackDispatcher, whose d() runs the default
                // loop over initializer.b.U().
                initializer.d.c(new CallbackDispatcher(initializer));
                return;
            case 2:
                r8.c_2 instance = (r8.c_2) this.target;
                Object lock = r8.c_2.m;
                instance.b(false);
                return;
            case 3:
                MainActivity mainActivity = (MainActivity) this.target;
                state = MainActivity.DEFAULT_CODE;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                // findViewCached can return null; then there is no splash view to hide and run()
                // simply returns.
                View findViewCached = mainActivity.findViewCached(R.id.viewSplash);
                if (findViewCached != null) {
                    findViewCached.setVisibility(View.GONE);
                    return;
                }
                return;
            case 4:
                NewConversationActivity newConversationActivity = (NewConversationActivity) this.target;
                Intrinsics.checkNotNullParameter(newConversationActivity, "this$0");
                // Passes pendingValue as it stands when run() executes, not as it stood at
                // construction.
                NewConversationActivity.applyPending(newConversationActivity, newConversationActivity.pendingValue);
                return;
            case 5:
                ExitFragment exitFragment = (ExitFragment) this.target;
                Intrinsics.checkNotNullParameter(exitFragment, "this$0");
                // requireActivity throws IllegalStateException when the fragment is no longer
                // attached, and this case does not catch it.
                exitFragment.requireActivity().finish();
                return;
            case 6:
                IAPFragment iAPFragment = (IAPFragment) this.target;
                // Runs after showWelcomeAfterBilling's delay: it writes the premium flag, opens
                // MainActivity and finishes the current activity. Any exception, such as
                // requireActivity on a fragment detached during the delay, is swallowed so the
                // late call cannot crash.
                try {
                    AppPreferences prefs = ComparatorUtils.getPreferences(iAPFragment);
                    Intrinsics.checkNotNull(prefs);
                    prefs.setPremium(false);
                    iAPFragment.startActivity(new Intent(iAPFragment.getContext(), MainActivity.class));
                    iAPFragment.requireActivity().finish();
                    return;
                } catch (Exception unused) {
                    return;
                }
            case 7:
                RecyclerViewFastScroller recyclerViewFastScroller = (RecyclerViewFastScroller) this.target;
                state = RecyclerViewFastScroller.L;
                Intrinsics.checkNotNullParameter(recyclerViewFastScroller, "this$0");
                // Restores the handle's scale to 1.0 on both axes; a null handle makes
                // throwUninitializedPropertyAccessException throw with the name handleImageView,
                // so the throw null lines are never reached.
                ImageView imageView = recyclerViewFastScroller.A;
                if (imageView != null) {
                    imageView.setScaleX(1.0f);
                    ImageView handleView = recyclerViewFastScroller.A;
                    if (handleView != null) {
                        handleView.setScaleY(1.0f);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("handleImageView");
                        throw null;
                    }
                }
                Intrinsics.throwUninitializedPropertyAccessException("handleImageView");
                throw null;
            case 8:
                Function0 callback = (Function0) this.target;
                state = BackgroundExecutor.counter;
                Intrinsics.checkNotNullParameter(callback, "$callback");
                // Invokes the Kotlin callback on whichever thread runs this Runnable.
                callback.invoke();
                return;
            default:
                PatternTab patternTab = (PatternTab) this.target;
                int tabType = PatternTab.t;
                // After j() is called on the pattern view, an empty q sets state to 1, which
                // clears p and resets the title to insert_pattern; a non-empty q leaves p and the
                // title as they are. Example: q of length 0 resets, q of length 3 changes nothing.
                Intrinsics.checkNotNullParameter(patternTab, "this$0");
                ((PatternLockView) patternTab.a(R.id.pattern_lock_view)).j();
                if (patternTab.q.length() == 0) {
                    state = 1;
                } else {
                    state = 0;
                }
                if (state != 0) {
                    patternTab.p = "";
                    ((MyTextView) patternTab.a(R.id.pattern_lock_title)).setText(R.string.insert_pattern);
                    return;
                }
                return;
        }
    }
}
