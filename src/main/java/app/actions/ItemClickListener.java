package app.actions;

import android.view.View;

import com.velmelix.smsmessenger.iosmessages.messageiphone.NewConversationActivity;
import com.simplemobiletools.commons.activities.LicenseActivity;

public final class ItemClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;
    /**
     * Its type depends on type: a contact for 0, a license for 1.
     */
    public final Object item;

    public ItemClickListener(NewConversationActivity target, aa.g_2 item) {
        this.type = 0;
        this.target = target;
        this.item = item;
    }

    public ItemClickListener(LicenseActivity target, aa.d_2 item) {
        this.type = 1;
        this.target = target;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0: {
                NewConversationActivity newConversationActivity = (NewConversationActivity) this.target;
                aa.g_2 contact = (aa.g_2) this.item;
                q4.v_2.g(newConversationActivity, "this$0");
                q4.v_2.g(contact, "$contact");
                // Every number of the contact is joined by na.j_2.p into one string, with the
                // contact's name as the display name.
                String numbers = na.j_2.p(contact.t);
                String name = contact.r;
                int i = NewConversationActivity.REQUEST_CODE;
                newConversationActivity.startConversation(numbers, name);
                return;
            }
            default: {
                LicenseActivity licenseActivity = (LicenseActivity) this.target;
                aa.d_2 license = (aa.d_2) this.item;
                int i = LicenseActivity.I;
                q4.v_2.g(licenseActivity, "this$0");
                q4.v_2.g(license, "$license");
                // license.d is a string resource ID; its text is passed to x9.a_2 together with
                // the activity.
                String string = licenseActivity.getString(license.d);
                q4.v_2.e(string, "getString(id)");
                y9.b_2.a(new x9.a_2(string, licenseActivity));
                return;
            }
        }
    }
}
