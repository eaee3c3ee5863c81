// Stand-in for the fast-scroller library's indicator item of a list position; Text is the item that shows a text.
package com.qtalk.recyclerviewfastscroller;

public abstract class FastScrollItemIndicator {
    public static final class Text extends FastScrollItemIndicator {
        public final String text;

        public Text(String text) {
            this.text = text;
        }
    }
}
