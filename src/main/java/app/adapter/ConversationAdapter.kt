/*
 * Binds each Conversation in a list to an inflated item_conversation row for a RecyclerView. A row
 * reflects state kept elsewhere: a pending draft in the drafts map replaces the snippet, pinned
 * thread ids come from the prefs, and AppState supplies the syncing flag that recolors parts of
 * the row and the set of selected conversations. Binding the top row also writes the unread total
 * into AppState. The row's frame gets a click listener with a 500 ms argument and a long-click
 * listener, each given the adapter and the row's conversation.
 */
package app.adapter

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.LayerDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.AppState
import app.ext.DateFormatter
import app.ext.DrawableUtils
import app.helpers.AvatarColors
import app.sms.AppUtils
import app.sms.setDebouncedClickListener
import app.util.IconTint
import app.util.ViewUtils
import com.velmelix.smsmessenger.iosmessages.messageiphone.R
import com.velmelix.smsmessenger.iosmessages.messageiphone.model.Conversation
import java.util.HashMap
import java.util.LinkedHashSet

class ConversationAdapter(
    activityP: Activity,
    contextP: Context,
    conversationsP: ArrayList<Conversation>,
    @JvmField val onItemClick: (Conversation) -> Unit,
    @JvmField val onItemLongClick: (Conversation) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var activity = activityP

    var context = contextP

    var conversations = conversationsP

    /**
     * Draft text by thread id; a row whose thread has an entry shows the draft indicator and the
     * draft instead of the snippet.
     */
    var drafts = HashMap<Long, String>()

    init {
        LinkedHashSet<Conversation>()
    }

    /**
     * When true, rows show their selection check instead of the unread dot and the unread total
     * written to AppState is 0.
     */
    @JvmField var compactChecks: Boolean = false

    override fun getItemCount() = conversations.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val conversation = conversations[position]
        val view = holder.itemView

        drafts[conversation.threadId].let {
            ViewUtils.setVisibleIf(view.findViewById<TextView>(R.id.draft_indicator), it != null)
        }

        val prefs = AppUtils.getPrefs(activity)
        view.findViewById<ImageView>(R.id.pin_indicator).apply {
            // Pinned ids are held as strings, so the thread id is converted before the lookup.
            ViewUtils.setVisibleIf(this, prefs.pinnedConversations.contains(conversation.threadId.toString()))
        }

        view.findViewById<TextView>(R.id.conversation_address).text = conversation.title
        view.findViewById<TextView>(R.id.conversation_body_short).text =
            if (drafts[conversation.threadId] == null) conversation.snippet else drafts[conversation.threadId]
        view.findViewById<TextView>(R.id.conversation_date).apply {
            text = DateFormatter.formatDate(conversation.date, context, true, false)
        }

        if (AppState.isSyncing) {
            view.findViewById<TextView>(R.id.conversation_date)?.let {
                it.setTextColor(Color.parseColor("#8f8f91"))
            }
        }

        if (position == 0) {
            // The unread count is taken from the whole list when the top row binds, so rows bound
            // again do not count twice.
            AppState.pendingCount = if (compactChecks) 0 else conversations.count { !it.read }
        }

        // Both branches set viewRead and ivCheck, so a recycled row never keeps the other mode's
        // state; INVISIBLE keeps the dot's space in the layout.
        if (compactChecks) {
            view.findViewById<View>(R.id.viewRead).apply {
                visibility = View.INVISIBLE
            }
            view.findViewById<ImageView>(R.id.ivCheck)?.let { ViewUtils.show(it) }
        } else {
            view.findViewById<ImageView>(R.id.ivCheck)?.let { ViewUtils.hide(it) }
            if (conversation.read) {
                view.findViewById<View>(R.id.viewRead).apply {
                    visibility = View.INVISIBLE
                }
            } else {
                view.findViewById<View>(R.id.viewRead).apply { ViewUtils.show(this) }
            }
        }

        // Only the top row shows this separator; a recycled row hides it again.
        ViewUtils.setVisibleIf(view.findViewById<View>(R.id.viewFirst), position == 0)

        // Cài đặt lớp lắng nghe sự kiện khi click vào mục cuộc trò chuyện
        view.findViewById<FrameLayout>(R.id.conversation_frame)?.let { frame ->
            frame.setDebouncedClickListener(500L, ConversationClickAction(this, conversation))
        }

        // The long-click listener is replaced on every bind, so a recycled row acts on its current
        // conversation.
        view.findViewById<FrameLayout>(R.id.conversation_frame)?.let { frame ->
            frame.setOnLongClickListener(ConversationLongClickListener(this, conversation))
        }

        // Đánh dấu hội thoại đã được chọn
        if (AppState.conversations.contains(conversation)) {
            // Selection is checked against AppState.conversations, and both branches set the image
            // so a recycled row drops a stale mark.
            view.findViewById<ImageView>(R.id.ivCheck)?.let {
                it.setImageResource(R.drawable.circle_choose_yes)
            }
        } else {
            view.findViewById<ImageView>(R.id.ivCheck)?.let {
                it.setImageResource(R.drawable.circle_bg_note)
            }
        }

        if (AppState.isSyncing) {
            view.findViewById<TextView>(R.id.conversation_address)?.let {
                it.setTextColor(Color.WHITE)
            }
            listOf(
                view.findViewById<View>(R.id.viewFirst),
                view.findViewById<View>(R.id.viewHai)
            ).forEach {
                it?.setBackgroundColor(Color.parseColor("#2c2c2e"))
            }
            view.findViewById<ImageView>(R.id.ic_next)?.let { icon ->
                IconTint.tint(icon, Color.parseColor("#5c5b60"))
            }
        }

        // Nhóm hội thoại dùng ảnh nền tròn có màu chọn theo tiêu đề
        val placeHolder = if (conversation.isGroupConversation) {
            val icon = view.context.resources.getDrawable(R.drawable.ic_group_circle_bg)
            val colors = AvatarColors.colors
            // Example: a title hashing to -7 with 5 colors gives abs 7, and 7 % 5 = 2, so the same
            // title always maps to the same index.
            val color = colors[Math.abs(conversation.title.hashCode()) % colors.size].toInt()
            // Only the layer with id attendee_circular_background is tinted, so the rest of the
            // group icon keeps its colors.
            DrawableUtils.applyColorFilter(
                (icon as LayerDrawable).findDrawableByLayerId(R.id.attendee_circular_background),
                color
            )
            icon
        } else {
            null
        }
        // Group rows pass the tinted circle as the placeholder; one-to-one rows pass null.
        AppUtils.loadImage(
            view.context,
            conversation.photoUri,
            view.findViewById(R.id.conversation_image),
            conversation.title,
            placeHolder,
            0
        )
    }

    /**
     * Passing parent with attachToRoot false gives the row the parent's layout params while
     * leaving attachment to the RecyclerView.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        PlainViewHolder(LayoutInflater.from(context).inflate(R.layout.item_conversation, parent, false))

}
