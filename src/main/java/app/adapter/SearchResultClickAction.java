/*
 * A zero-argument Kotlin function tied to one SearchResultsAdapter and one SearchResult. Invoking
 * it passes the result to the adapter's onResultClick and returns Unit, so a debounced click
 * listener can run it.
 */
package app.adapter;

import items.SearchResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SearchResultClickAction extends Lambda implements Function0 {
    public final SearchResultsAdapter owner;
    public final SearchResult result;

    public SearchResultClickAction(SearchResultsAdapter owner, SearchResult result) {
        super(0);
        this.owner = owner;
        this.result = result;
    }

    @Override
    public Object invoke() {
        owner.onResultClick.invoke(result);
        return Unit.INSTANCE;
    }

}
