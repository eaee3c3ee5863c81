// Stand-in for t9.a_2 (obfuscated fast-scroller library: the indicator item of a list position); b_2 is the
// item that shows a text.
package t9;

public abstract class a_2 {
    public static final class b_2 extends a_2 {
        public final String a;

        public b_2(String text) {
            this.a = text;
        }
    }
}
