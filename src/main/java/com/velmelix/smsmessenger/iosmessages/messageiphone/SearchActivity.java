/*
 * Runs the search screen: every edit of the query field calls search, which either clears the
 * results at once or hands the text to SearchQueryAction on a background thread. Views are found
 * once through findCachedViewById and reused.
 */
package com.velmelix.smsmessenger.iosmessages.messageiphone;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import app.actions.SearchQueryAction;
import app.core.AppState;
import app.dispatch.ActionRunnable;
import helpers.BackgroundExecutor;

/**
 * Searches the stored conversations and messages as the query is typed; a result opens its thread.
 */
public final class SearchActivity extends AppCompatActivity {
    public static int searchState;

    /**
     * Keyed by view resource id; entries live as long as this activity instance.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_search);
        ((RecyclerView) findCachedViewById(R.id.search_results_list)).setLayoutManager(new LinearLayoutManager(this));
        // While AppState.isSyncing is set, the screen gets a black background.
        if (AppState.isSyncing) {
            findCachedViewById(R.id.search_holder).setBackgroundColor(Color.BLACK);
        }
        findCachedViewById(R.id.search_back).setOnClickListener(v -> finish());
        EditText query = (EditText) findCachedViewById(R.id.search_query);
        query.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires after every change, deletions included, so clearing the field reaches the
                // empty-query branch of search.
                search(s.toString());
            }
        });
        // The query field takes focus as the screen opens.
        query.requestFocus();
    }

    /** An empty query shows no results; any other runs SearchQueryAction off the main thread. */
    public void search(String text) {
        if (text.isEmpty()) {
            // Runs directly on the calling thread, here the UI thread of the text watcher, with an
            // empty list and the empty text.
            new ActionRunnable(this, new ArrayList(), text).run();
        } else {
            // Each non-empty edit queues its own task; nothing here cancels a task queued for an
            // earlier text.
            BackgroundExecutor.execute(new SearchQueryAction(text, this));
        }
    }

    /**
     * Only non-null lookups are cached; a missing view is looked up again on every call.
     */
    public View findCachedViewById(int id) {
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            if (view != null) {
                viewCache.put(id, view);
            }
        }
        return view;
    }
}
