/*
 * One click listener class serves two screens, and the type set by each constructor picks the
 * branch. Type 0 starts a conversation in NewConversationActivity with the clicked Contact. Type
 * 1, and any other value, opens the License's page from LicenseActivity. target and item are
 * stored as Object and cast back in onClick, so each pair must come from the matching constructor.
 */
package app.actions;

import android.view.View;

import com.velmelix.smsmessenger.iosmessages.messageiphone.NewConversationActivity;
import com.simplemobiletools.commons.activities.LicenseActivity;
import com.simplemobiletools.commons.extensions.OpenUrlAction;
import com.simplemobiletools.commons.helpers.Threads;
import com.simplemobiletools.commons.models.License;
import models.Contact;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

public final class ItemClickListener implements View.OnClickListener {
    /**
     * 0 comes from the Contact constructor and 1 from the License one.
     */
    public final int type;
    public final Object target;
    public final Object item;

    public ItemClickListener(NewConversationActivity target, Contact item) {
        this.type = 0;
        this.target = target;
        this.item = item;
    }

    public ItemClickListener(LicenseActivity target, License item) {
        this.type = 1;
        this.target = target;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0: {
                NewConversationActivity newConversationActivity = (NewConversationActivity) this.target;
                Contact contact = (Contact) this.item;
                Intrinsics.checkNotNullParameter(newConversationActivity, "this$0");
                Intrinsics.checkNotNullParameter(contact, "$contact");
                // Only the contact's first number is used (CollectionsKt.first), with the
                // contact's name as the display name.
                String numbers = CollectionsKt.first(contact.phoneNumbers);
                String name = contact.name;
                newConversationActivity.startConversation(numbers, name);
                return;
            }
            default: {
                LicenseActivity licenseActivity = (LicenseActivity) this.target;
                License license = (License) this.item;
                Intrinsics.checkNotNullParameter(licenseActivity, "this$0");
                Intrinsics.checkNotNullParameter(license, "$license");
                // license.urlId is a string resource ID; its text is passed to OpenUrlAction together with
                // the activity.
                String string = licenseActivity.getString(license.urlId);
                Intrinsics.checkNotNullExpressionValue(string, "getString(id)");
                // The OpenUrlAction is not run here; it is passed to
                // Threads.ensureBackgroundThread.
                Threads.ensureBackgroundThread(new OpenUrlAction(string, licenseActivity));
                return;
            }
        }
    }
}
