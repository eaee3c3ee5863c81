// Stand-in for the commons library's contacts helper, whose context ContactsLoader loads contacts with.
package com.simplemobiletools.commons.helpers;

import android.content.Context;

public final class ContactsHelper {
    public final Context context;

    public ContactsHelper(Context context) {
        this.context = context;
    }
}
