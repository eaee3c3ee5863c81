/*
 * Drives the home screen's conversation list. On first launch a non-cancelable consent dialog is
 * shown; once it has been accepted, the fragment asks to become the default SMS app and then
 * requests SMS and contact permissions. When those permissions are granted, a background reload
 * starts and the fragment registers with EventBus, so each MessagesChangedEvent triggers another
 * reload. updateConversationList sorts the loaded conversations and either creates the list
 * adapter or replaces its data. View lookups go through a per-view cache that is emptied when the
 * view hierarchy is destroyed.
 */
package com.velmelix.smsmessenger.iosmessages.messageiphone.ui

import android.app.Activity
import android.app.AlertDialog
import android.app.role.RoleManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Telephony
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.addCallback
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ConversationAdapter as ConversationsAdapter
import app.dispatch.CallbackDispatcher
import app.core.AppState
import app.sms.AppUtils
import app.sms.DismissDialogAction as PermissionDialogOkClick
import app.sms.RunCallbackAction as PolicyLinkClick
import app.sms.RunCallbackAction as SecondPolicyLinkClick
import app.sms.ThreadBodyCollector
import app.sms.setDebouncedClickListener
import app.sms.setLightPressScaleClickListener
import app.ui.actions.ConfirmDeleteConversations
import app.ui.actions.ConversationComparatorChain
import app.ui.actions.ConversationOpenClick
import app.ui.actions.ConversationPinnedComparator
import app.ui.actions.HomeBackPressHandler
import app.ui.actions.HomeFragmentTask
import app.ui.actions.HomeMenuClick
import app.ui.actions.HomeNewConversationClick
import app.ui.actions.HomeSearchClick
import app.ui.actions.CheckEditHomeText
import app.ui.actions.RunArchiveUnpinned
import app.ui.actions.ReloadConversationsTask
import app.ui.actions.ShowConversationOptionsAction
import com.velmelix.smsmessenger.iosmessages.messageiphone.model.Conversation
import com.velmelix.smsmessenger.iosmessages.messageiphone.R
import com.simplemobiletools.commons.views.MyEditText
import com.simplemobiletools.commons.views.MyTextView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.events.MessagesChangedEvent
import app.permissions.PermissionRequest
import app.permissions.PermissionResult
import app.permissions.callbacks.PermissionListener
import app.permissions.callbacks.PermissionRunner
import app.extensions.queryCursor
import app.extensions.setVisibleIf
import app.extensions.showToast
import helpers.BackgroundExecutor
import app.util.ComparatorUtils
import java.util.ArrayList
import java.util.Arrays
import java.util.HashMap

class HomeFragment : Fragment() {

    /**
     * Maps view ids to views found by findViewCached; it must be cleared in onDestroyView, or a
     * recreated view would still get views from the destroyed hierarchy.
     */
    val viewCache = mutableMapOf<Int, View>()
    /**
     * Used both for the RoleManager request and for the pre-Q change-default intent, so
     * onActivityResult handles both results in one branch.
     */
    val roleRequestCode = 1
    val defaultSmsRequestCode = 11
    val contactPickRequestCode = 21
    /**
     * Stays null until permissions are accepted or a message event arrives, so onDestroy skips
     * unregistering a fragment that never registered.
     */
    var eventBus: EventBus? = null

    /**
     * On Q and later, if the SMS role cannot exist on the device, the method shows an error and
     * closes the activity. If the app already holds the role, it goes straight to permissions;
     * otherwise it launches the system role request, whose answer returns through
     * onActivityResult. Older versions compare the default SMS package with this app's package
     * instead.
     */
    fun requestDefaultSmsRole() {
        if (BackgroundExecutor.isQOrLater()) {
            val roleManager = requireActivity().getSystemService(RoleManager::class.java)!!
            if (roleManager.isRoleAvailable(RoleManager.ROLE_SMS)) {
                if (roleManager.isRoleHeld(RoleManager.ROLE_SMS)) {
                    requestSmsPermissions()
                } else {
                    val intent = roleManager.createRequestRoleIntent(RoleManager.ROLE_SMS)
                    startActivityForResult(intent, roleRequestCode)
                }
            } else {
                requireActivity().showToast(R.string.unknown_error_occurred)
                requireActivity().finish()
            }
        } else {
            if (Telephony.Sms.getDefaultSmsPackage(requireActivity()) == requireActivity().packageName) {
                requestSmsPermissions()
            } else {
                val intent = Intent(Telephony.Sms.Intents.ACTION_CHANGE_DEFAULT)
                intent.putExtra(Telephony.Sms.Intents.EXTRA_PACKAGE_NAME, requireActivity().packageName)
                startActivityForResult(intent, roleRequestCode)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        when (requestCode) {
            // Any result other than RESULT_OK, including the user backing out of the system
            // prompt, closes the host activity.
            roleRequestCode -> {
                if (resultCode == Activity.RESULT_OK) {
                    requestSmsPermissions()
                } else {
                    requireActivity().finish()
                }
            }
            defaultSmsRequestCode -> {
                if (resultCode == Activity.RESULT_OK && intent != null && intent.data != null) {
                }
            }
            contactPickRequestCode -> {
                if (resultCode == Activity.RESULT_OK && intent != null) {
                    intent.data
                }
            }
        }
    }

    fun requestSmsPermissions() {
        val permissions = arrayOf(
            "android.permission.READ_SMS",
            "android.permission.SEND_SMS",
            "android.permission.READ_CONTACTS"
        )
        // EventBus throws when the same subscriber is registered twice; the catch absorbs that, so
        // repeated acceptance does not fail.
        val onAccepted: (PermissionResult) -> Unit = {
            BackgroundExecutor.execute(ReloadConversationsTask(this))
            eventBus = EventBus.getDefault()
            try {
                eventBus!!.register(this)
            } catch (ignored: Exception) {
            }
        }
        val request = PermissionRequest(activity)
        request.addPermissions(Arrays.asList<String>())
        request.addPermissions(permissions.toList())
        request.acceptedListeners.add(PermissionListener(onAccepted))
        // Without these permissions the screen cannot work, so denial shows a toast and finishes
        // the activity.
        val onDenied: (PermissionResult) -> Unit = {
            requireActivity().showToast(R.string.no_contacts_permission)
            requireActivity().finish()
        }
        PermissionRunner(request).onDenied(onDenied)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_home, container, false)
    }

    // Hàm để tìm view có hỗ trợ cache
    fun findViewCached(viewId: Int): View? {
        val cachedView = viewCache.get(viewId)
        if (cachedView != null) return cachedView

        // Returns null before the view exists or when the id is absent. Nulls are not stored, so a
        // later call looks the view up again.
        val foundView = view?.findViewById<View>(viewId)
        if (foundView != null) viewCache[viewId] = foundView
        return foundView
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering happens here rather than in onDestroyView, so events can still arrive
        // while the fragment has no view; findViewCached then returns null.
        eventBus?.unregister(this@HomeFragment)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewCache.clear() // Xóa cache khi view bị hủy
    }

    override fun onResume() {
        super.onResume()
        AppUtils.hideKeyboard(requireActivity())

        // Applies the dark colours to the background, search bar, header, edit bar, texts and
        // input field only while AppState.isSyncing is true; nothing here restores the light
        // colours.
        if (AppState.isSyncing) {

            (findViewCached(R.id.main_coordinator) as RelativeLayout?)?.setBackgroundColor(
                Color.BLACK
            )
            (findViewCached(R.id.search_ree) as RelativeLayout?)?.setBackgroundResource(R.drawable.background_search_dark)
            (findViewCached(R.id.RlTop) as RelativeLayout?)?.setBackgroundResource(R.drawable.background_header_home2)
            (findViewCached(R.id.rlEdit) as RelativeLayout?)?.setBackgroundColor(Color.parseColor("#121212"))
            listOf(
                findViewCached(R.id.tvNoteShow) as TextView?,
                findViewCached(R.id.tvMain) as TextView?,
            ).forEach { it?.setTextColor(Color.WHITE) }
            (findViewCached(R.id.thread_type_message) as MyEditText?)?.setBackgroundResource(R.drawable.bg_sms2)
        }

        (findViewCached(R.id.conversations_list) as RecyclerView).adapter?.let { adapter ->
            if (adapter is ConversationsAdapter) {
                // Drafts are reread on every resume; the adapter is redrawn only when the draft
                // map's hash changes. A HashMap hash comes from its entries, so unchanged drafts
                // skip the redraw.
                val drafts = getStrimgContend(adapter.activity)
                if (adapter.drafts.hashCode() != drafts.hashCode()) {
                    adapter.drafts = drafts
                    adapter.notifyDataSetChanged()
                }
            }
        }
    }



    /**
     * The okOpen flag decides the first-launch path. Until the dialog's OK button is pressed, the
     * role and permission flow does not start from here. OK saves the flag and posts
     * HomeFragmentTask with code 4 to the main looper after 200 ms.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val prefs = ComparatorUtils.getPreferences(this)!!
        val isOk = prefs.preferences.getBoolean("okOpen", false)
        if (!isOk) {
            val hostActivity = requireActivity()
            val onOK: () -> Unit = {
                ComparatorUtils.getPreferences(this)!!.preferences.edit().putBoolean("okOpen", true).apply()
                Handler(Looper.getMainLooper()).postDelayed(HomeFragmentTask(this, 4), 200L)
            }
            val onPolicy: () -> Unit = {
                AppUtils.openUrl(requireContext(), "https://docs.example/privacy")
            }
            val onPolicy2: () -> Unit = {
                AppUtils.openUrl(requireContext(), "https://docs.example/terms")
            }
            val dialogView = LayoutInflater.from(hostActivity).inflate(R.layout.dialog_permission, null)
            val dialog = AlertDialog.Builder(hostActivity).setView(dialogView).setCancelable(false).create()
            // A transparent window background, so only the inflated dialog layout's own shape is
            // visible.
            dialog.window?.setBackgroundDrawable(ColorDrawable(0))
            dialogView.findViewById<TextView>(R.id.tvDone)?.setLightPressScaleClickListener(
                durationMs = 500,
                onClick = PermissionDialogOkClick(onOK, dialog)
            )
            dialogView.findViewById<TextView>(R.id.tvPolicy)?.setLightPressScaleClickListener(
                durationMs = 500,
                onClick = PolicyLinkClick(onPolicy)
            )
            dialogView.findViewById<TextView>(R.id.tvPolicy2)?.setLightPressScaleClickListener(
                durationMs = 500,
                onClick = SecondPolicyLinkClick(onPolicy2)
            )
            if (!dialog.isShowing) {
                dialog.show()
            }
        } else {
            // Once okOpen is set, every later view creation goes straight into the default-SMS
            // role check.
            requestDefaultSmsRole()
        }

        (findViewCached(R.id.myScrollViewAllNote) as NestedScrollView?)?.setOnScrollChangeListener(CallbackDispatcher(this))

        (findViewCached(R.id.search_ree) as RelativeLayout?)?.setDebouncedClickListener(
            durationMs = 500,
            onClick = HomeSearchClick(this)
        )
        (findViewCached(R.id.ivNew) as ImageView?)?.setLightPressScaleClickListener(
            durationMs = 500,
            onClick = HomeNewConversationClick(this)
        )
        (findViewCached(R.id.tvEditHome) as TextView?)?.setLightPressScaleClickListener(
            durationMs = 300,
            onClick = CheckEditHomeText(this)
        )
        (findViewCached(R.id.tvDelete) as TextView?)?.setLightPressScaleClickListener(
            durationMs = 500,
            onClick = ConfirmDeleteConversations(this)
        )
        (findViewCached(R.id.tvRead) as TextView?)?.setLightPressScaleClickListener(
            durationMs = 500,
            onClick = RunArchiveUnpinned(this)
        )
        (findViewCached(R.id.ivSt) as ImageView?)?.setLightPressScaleClickListener(
            durationMs = 500,
            onClick = HomeMenuClick(this)
        )
        // Registered with viewLifecycleOwner, so the callback is removed when this view is
        // destroyed and is added again on the next onViewCreated.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            onBackPressed = HomeBackPressHandler(this)
        )
    }

    /**
     * Delivered on the main thread; the reload itself runs on BackgroundExecutor. Re-registering
     * an already registered subscriber throws, and the catch absorbs that.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshMessages(event: MessagesChangedEvent) {
        BackgroundExecutor.execute(ReloadConversationsTask(this))
        eventBus = EventBus.getDefault()
        try {
            eventBus!!.register(this)
        } catch (ignored: Exception) {
        }
    }

    /**
     * True opens edit mode: the edit bar appears, the button reads done, the adapter switches to
     * compact checks, ivSt is shown and ivNew hidden. False posts HomeFragmentTask with code 0 to
     * the UI thread. If the list has no adapter yet, the cast throws and the catch skips the
     * remaining view changes.
     */
    fun setEditMode(check: Boolean) {
        try {
            if (check) {
                (findViewCached(R.id.rlEdit) as RelativeLayout?)?.visibility = View.VISIBLE
                (findViewCached(R.id.tvEditHome) as TextView?)?.text = getString(R.string.done2)

                val adapter = (findViewCached(R.id.conversations_list) as RecyclerView).adapter as ConversationsAdapter
                adapter.compactChecks = true
                adapter.notifyDataSetChanged()


                (findViewCached(R.id.ivSt) as ImageView?)?.visibility = View.VISIBLE
                (findViewCached(R.id.ivNew) as ImageView?)?.visibility = View.GONE
                findViewCached(R.id.viewEdit)?.visibility = View.VISIBLE


            } else {
                activity?.runOnUiThread(HomeFragmentTask(this, 0))
            }
        } catch (e: Exception) {
        }
    }

    companion object {
        /**
         * Queries the SMS draft provider for body and thread id and hands draftsByThread to
         * ThreadBodyCollector. A failing query is swallowed, so the caller gets an empty map and
         * onResume treats that as "no drafts".
         */
        fun getStrimgContend(myContext: Context): HashMap<Long, String> {
            val messagesDraftHashMap = hashMapOf<Long, String>()
            messagesDraftHashMap.clear()
            val draftsByThread = HashMap<Long, String>()
            val myUri = Telephony.Sms.Draft.CONTENT_URI
            val cols = arrayOf(
                Telephony.TextBasedSmsColumns.BODY,
                Telephony.TextBasedSmsColumns.THREAD_ID)
            try {
                myContext.queryCursor(myUri, cols, callback = ThreadBodyCollector(draftsByThread))
            } catch (e: Exception) {}
            // Copies the collected drafts into a separate map keyed by thread id; that map is what
            // the adapter keeps.
            draftsByThread.forEach { (k, v) -> messagesDraftHashMap[k] = v }
            return messagesDraftHashMap
        }
        const val defaultRequestCode = 0
        @JvmStatic
        fun updateConversationList(home: HomeFragment, conversations: ArrayList<Conversation>) {
            val hasConversations = conversations.isNotEmpty()

            val pinnedComparator = ConversationPinnedComparator(home)

            ArrayList(
                conversations.sortedWith(
                    ConversationComparatorChain(pinnedComparator)
                )
            ).let { sortedConversations ->
                (home.findViewCached(R.id.no_conversations_placeholder) as MyTextView?)?.setVisibleIf(
                    !hasConversations
                )

                // Any failure while finding the list or swapping data, such as a missing
                // RecyclerView, is swallowed, so the list simply stays as it was.
                try {
                    (home.findViewCached(R.id.conversations_list) as RecyclerView).adapter.let { adapter ->
                        if (adapter == null) {
                            // countSMS is written only when the adapter is first created; later
                            // updates do not refresh it.
                            ComparatorUtils.getPreferences(home)!!.preferences.edit().putInt("countSMS", sortedConversations.size).apply()
                            ConversationsAdapter(
                                home.requireActivity(),
                                home.requireContext(),
                                sortedConversations,
                                ConversationOpenClick(home),
                                ShowConversationOptionsAction(home,sortedConversations)
                            ).let {
                                (home.findViewCached(R.id.conversations_list) as RecyclerView).adapter = it
                            }
                        } else {
                            val conversationsAdapter = adapter as ConversationsAdapter
                            try {
                                @Suppress("UNCHECKED_CAST")
                                val adapterConversations = sortedConversations.clone() as ArrayList<Conversation>
                                val currentHash = conversationsAdapter.conversations.hashCode()
                                // List hashes depend on each element's hash and on order. The same
                                // conversations in the same order skip the redraw, while a change
                                // in pin order forces one.
                                if (adapterConversations.hashCode() != currentHash) {
                                    conversationsAdapter.conversations = adapterConversations
                                    conversationsAdapter.notifyDataSetChanged()
                                }
                            } catch (ignored: Exception) {
                            }
                            // Checks the adapter's current list, not the incoming one. If it is
                            // empty, the placeholder text is set and shown even when earlier steps
                            // hid it.
                            if (conversationsAdapter.conversations.isEmpty()) {
                                (home.findViewCached(R.id.no_conversations_placeholder) as MyTextView).setText(home.getString(
                                    R.string.no_conversations_found
                                ))
                                (home.findViewCached(R.id.no_conversations_placeholder) as MyTextView).visibility =
                                    View.VISIBLE

                            }
                        }
                    }
                } catch (ignored: Exception) {
                }
            }

        }
    }


}
