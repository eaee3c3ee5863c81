// Stand-in for the commons library's EditText helpers.
package com.simplemobiletools.commons.extensions;

import android.widget.EditText;

public final class EditTexts {
    private EditTexts() {
    }

    /** The field's text, trimmed. */
    public static String getTrimmedText(EditText editText) {
        return editText.getText().toString().trim();
    }
}
