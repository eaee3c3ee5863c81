/*
 * Runs one of three UI or intent tasks, chosen by which constructor built the object. Each
 * constructor stores a type code and puts its arguments in the target, callback and payload slots,
 * and run() switches on the code to cast them back. Type 1 hands an intent to an IntentHandler and
 * then completes a task. Type 2 rebuilds the suggested-contacts strip of NewConversationActivity
 * and then calls a callback. Type 3 shows search results in SearchActivity's list, reusing the
 * list's adapter when one is set. The slots are final, so an instance does the same work each time
 * it runs.
 */
package app.dispatch;

import android.content.Intent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velmelix.smsmessenger.iosmessages.messageiphone.NewConversationActivity;
import com.velmelix.smsmessenger.iosmessages.messageiphone.R;
import com.velmelix.smsmessenger.iosmessages.messageiphone.SearchActivity;
import com.simplemobiletools.commons.views.MyRecyclerView;
import com.simplemobiletools.commons.views.MyTextView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import app.actions.ItemClickListener;
import app.actions.OpenSearchResultAction;
import app.adapter.SearchResultsAdapter;
import app.helpers.NotificationHelper;
import app.util.ViewUtils;
import kotlin.jvm.functions.Function0;
import app.sms.AppUtils;
import intents.IntentHandler;
import models.Contact;
import kotlin.jvm.internal.Intrinsics;
import tasks.Completer;

public final class ActionRunnable implements Runnable {

   /**
    * Type code fixed by the constructor: 1 for intent handling, 2 for contact suggestions, 3 for
    * search results; run() sends any code other than 0, 1 and 2 to the search-results branch.
    */
   public final int type;
   public final Object target;
   /**
    * Holds the intent for type 1, the suggestions list for type 2 and the searched text for type
    * 3, so its meaning depends on type.
    */
   public final Object callback;
   /**
    * Holds the Completer for type 1, the Function0 callback for type 2 and the search results list
    * for type 3.
    */
   public final Object payload;

   public ActionRunnable(NewConversationActivity activity, ArrayList suggestions, Function0 callback) {
      this.type = 2;
      this.target = activity;
      this.callback = suggestions;
      this.payload = callback;
   }

   public ActionRunnable(SearchActivity activity, ArrayList searchResults, String searchedText) {
      this.type = 3;
      this.target = activity;
      this.payload = searchResults;
      this.callback = searchedText;
   }

   public ActionRunnable(IntentHandler handler, Intent intent, Completer completer) {
      this.type = 1;
      this.target = handler;
      this.callback = intent;
      this.payload = completer;
   }

   @Override
   public final void run() {
      // The constructor that was used decides which task runs here.
      switch (this.type) {
         case 0:
            ((ContactSource)this.target).delegate.onQuery((String)this.callback, (List)this.payload);
            return;
         case 1:
            IntentHandler handler = (IntentHandler)this.target;
            Intent intent = (Intent)this.callback;
            Completer completer = (Completer)this.payload;
            int serviceState = IntentHandler.serviceState;
            // Throws NullPointerException before the try when the handler is null, so in that case
            // the completer is never given a result.
            Objects.requireNonNull(handler);

            try {
               handler.handleIntent(intent);
            } finally {
               // Done in finally so the waiting task gets its null result even when handleIntent
               // throws; that exception still propagates afterwards.
               completer.task.setResult(null);
            }

            return;
         case 2:
            NewConversationActivity activity = (NewConversationActivity)this.target;
            ArrayList suggestions = (ArrayList)this.callback;
            Function0 callback = (Function0)this.payload;
            // Each Intrinsics check throws if its argument is null, before any view is touched.
            Intrinsics.checkNotNullParameter(activity, "this$0");
            Intrinsics.checkNotNullParameter(suggestions, "$suggestions");
            Intrinsics.checkNotNullParameter(callback, "$callback");
            ((LinearLayout)activity.findCachedViewById(R.id.suggestions_holder)).removeAllViews();
            // The holder was emptied just above, so running again does not add a second set of
            // suggestions; with no suggestions the label and strip are hidden instead of filled.
            if(suggestions.isEmpty()) {
               MyTextView hiddenLabel = (MyTextView)activity.findCachedViewById(R.id.suggestions_label);
               Intrinsics.checkNotNullExpressionValue(hiddenLabel, "suggestions_label");
               hiddenLabel.setVisibility(View.GONE);
               HorizontalScrollView hiddenScrollView = (HorizontalScrollView)activity.findCachedViewById(R.id.suggestions_scrollview);
               Intrinsics.checkNotNullExpressionValue(hiddenScrollView, "suggestions_scrollview");
               hiddenScrollView.setVisibility(View.GONE);
            } else {
               MyTextView label = (MyTextView)activity.findCachedViewById(R.id.suggestions_label);
               Intrinsics.checkNotNullExpressionValue(label, "suggestions_label");
               label.setVisibility(View.VISIBLE);
               HorizontalScrollView scrollView = (HorizontalScrollView)activity.findCachedViewById(R.id.suggestions_scrollview);
               Intrinsics.checkNotNullExpressionValue(scrollView, "suggestions_scrollview");
               scrollView.setVisibility(View.VISIBLE);
               Iterator iterator = suggestions.iterator();

               while(iterator.hasNext()) {
                  Contact contact = (Contact)iterator.next();
                  // One view is inflated per contact with no parent; it is attached to the holder
                  // only after its image load returns without throwing.
                  View itemView = activity.getLayoutInflater().inflate(R.layout.item_suggested_contact, null);
                  TextView nameView = (TextView)itemView.findViewById(R.id.suggested_contact_name);
                  if(nameView != null) {
                     nameView.setText(contact.name);
                  }

                  // Looks up the same name view again to apply the configured text colour; as with
                  // the text, a missing view is skipped.
                  TextView coloredNameView = (TextView)itemView.findViewById(R.id.suggested_contact_name);
                  if(coloredNameView != null) {
                     coloredNameView.setTextColor(NotificationHelper.getConfig(activity).getTextColor());
                  }

                  // When the activity is destroyed, the contact gets no image and is not added,
                  // but the loop still runs to the end and the callback still fires.
                  if(!activity.isDestroyed()) {
                     try {
                        String photoUri = contact.photoUri;
                        ImageView imageView = (ImageView)itemView.findViewById(R.id.suggested_contact_image);
                        Intrinsics.checkNotNullExpressionValue(imageView, "suggested_contact_image");
                        AppUtils.loadImage(activity, photoUri, imageView, contact.name, null, 8);
                        ((LinearLayout)activity.findCachedViewById(R.id.suggestions_holder)).addView(itemView);
                        itemView.setOnClickListener(new ItemClickListener(activity, contact));
                     } catch (Exception e) {
                        // Any exception from loading or adding drops that contact's view, and the
                        // loop moves on to the next contact.
                        ;
                     }
                  }
               }
            }

            // Called once in every case: with an empty list, a fully shown list or a partly
            // dropped one.
            callback.invoke();
            return;
         default:
            SearchActivity searchActivity = (SearchActivity)this.target;
            ArrayList searchResults = (ArrayList)this.payload;
            String searchedText = (String)this.callback;
            int searchState = SearchActivity.searchState;
            Intrinsics.checkNotNullParameter(searchActivity, "this$0");
            Intrinsics.checkNotNullParameter(searchResults, "$searchResults");
            Intrinsics.checkNotNullParameter(searchedText, "$searchedText");
            MyRecyclerView resultsList = (MyRecyclerView)searchActivity.findCachedViewById(R.id.search_results_list);
            Intrinsics.checkNotNullExpressionValue(resultsList, "search_results_list");
            // The list and placeholder are toggled oppositely: zero results hide the list and show
            // the placeholder, and three results do the reverse.
            ViewUtils.setVisibleIf(resultsList, searchResults.isEmpty() ^ true);
            MyTextView placeholder = (MyTextView)searchActivity.findCachedViewById(R.id.search_placeholder);
            Intrinsics.checkNotNullExpressionValue(placeholder, "search_placeholder");
            ViewUtils.setVisibleIf(placeholder, searchResults.isEmpty());
            RecyclerView.Adapter adapter = ((MyRecyclerView)searchActivity.findCachedViewById(R.id.search_results_list)).getAdapter();
            // The first run creates the adapter with the results list itself and routes taps to
            // OpenSearchResultAction; later runs update the existing adapter.
            if(adapter == null) {
               SearchResultsAdapter newAdapter = new SearchResultsAdapter(searchActivity, searchActivity, searchResults, searchedText, new OpenSearchResultAction(searchActivity));
               ((MyRecyclerView)searchActivity.findCachedViewById(R.id.search_results_list)).setAdapter(newAdapter);
            } else {
               SearchResultsAdapter resultsAdapter = (SearchResultsAdapter)adapter;
               // ArrayList hashCode is computed from its elements, so a different set or order of
               // results usually changes it; the adapter then gets a shallow copy, which later
               // edits to searchResults do not reach.
               if(searchResults.hashCode() != resultsAdapter.searchResults.hashCode()) {
                  resultsAdapter.searchResults = (ArrayList)searchResults.clone();
                  resultsAdapter.query = searchedText;
                  resultsAdapter.notifyDataSetChanged();
               } else if(!Intrinsics.areEqual(resultsAdapter.query, searchedText)) {
                  resultsAdapter.query = searchedText;
                  resultsAdapter.notifyDataSetChanged();
               }
            }

      }
   }
}
