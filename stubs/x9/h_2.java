// Stand-in for x9.h_2 (obfuscated commons library: EditText helpers).
package x9;

import android.widget.EditText;

public final class h_2 {
    private h_2() {
    }

    /** The field's text, trimmed. */
    public static String a(EditText editText) {
        return editText.getText().toString().trim();
    }
}
