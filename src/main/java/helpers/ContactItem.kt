package helpers

import android.content.Context

/**
 * The context in which a conversation's contact photo is looked up.
 */
class ContactItem(val context: Context)
