/*
 * One click listener class serves two screens, and the type field set by each constructor picks
 * the branch in onClick. Type 0 holds a NewConversationActivity and starts a conversation from the
 * typed address. Any other type holds a BiometricIdTab.
 */
package app.actions;

import android.view.View;

import com.velmelix.smsmessenger.iosmessages.messageiphone.NewConversationActivity;
import com.velmelix.smsmessenger.iosmessages.messageiphone.R;
import com.simplemobiletools.commons.views.BiometricIdTab;
import com.simplemobiletools.commons.views.MyEditText;
import com.simplemobiletools.commons.extensions.EditTexts;
import kotlin.jvm.internal.Intrinsics;

public final class ClickHandler implements View.OnClickListener {
    /**
     * 0 comes from the NewConversationActivity constructor and 1 from the BiometricIdTab one;
     * onClick casts target by this value, so the two must stay in step.
     */
    public final int type;
    public final Object target;

    public ClickHandler(NewConversationActivity target) {
        this.type = 0;
        this.target = target;
    }

    public ClickHandler(BiometricIdTab target) {
        this.type = 1;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0: {
                NewConversationActivity newConversationActivity = (NewConversationActivity) this.target;
                Intrinsics.checkNotNullParameter(newConversationActivity, "this$0");
                MyEditText myEditText = (MyEditText) newConversationActivity.findCachedViewById(R.id.new_conversation_address);
                Intrinsics.checkNotNullExpressionValue(myEditText, "new_conversation_address");
                // The trimmed text goes to both parameters of startConversation, the second of
                // which receives a contact name in ItemClickListener; an empty field is passed on
                // unchanged.
                String address = EditTexts.getTrimmedText(myEditText);
                newConversationActivity.startConversation(address, address);
                return;
            }
            default: {
                BiometricIdTab biometricIdTab = (BiometricIdTab) this.target;
                Intrinsics.checkNotNullParameter(biometricIdTab, "this$0");
                // The prompt host is never set here, so this always throws.
                Intrinsics.throwUninitializedPropertyAccessException("biometricPromptHost");
                // Never reached, since the call above throws; it ends the case without falling
                // through.
                throw null;
            }
        }
    }
}
