/*
 * Holds a context of several elements as a left-leaning chain: each node carries one element and a
 * left context, which is either another CombinedContext or a single Element. Lookup walks from the
 * newest (rightmost) element leftward, while fold runs from the leftmost element to the right.
 * plus delegates to CoroutineContextHelpers.plusContexts, which rebuilds the chain when it adds
 * elements. minusKey rebuilds only the nodes to the right of the removed element and reuses
 * everything to its left.
 */
package coroutine.context;

import java.io.Serializable;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CombinedContext implements CoroutineContext, Serializable {
    public final Element element;
    public final CoroutineContext left;

    public CombinedContext(CoroutineContext left, Element element) {
        Intrinsics.checkNotNullParameter(left, "left");
        Intrinsics.checkNotNullParameter(element, "element");
        this.left = left;
        this.element = element;
    }

    public final int size() {
        CombinedContext current = this;
        // Starts at 2 for this node's element and its left end, then adds one per further
        // CombinedContext on the left; for example, ((a, b), c) gives 3.
        int size = 2;
        while (true) {
            CoroutineContext coroutineContext = current.left;

            if (coroutineContext instanceof CombinedContext) {
                current = (CombinedContext) coroutineContext;
            } else {
                current = null;
            }
            if (current == null) {
                return size;
            }
            ++size;
        }
    }

    // Equal when both hold as many elements and each element of this context is found in the other
    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof CombinedContext) {
                CombinedContext thisCombined = (CombinedContext) other;
                if (thisCombined.size() == size()) {
                    CombinedContext current = this;
                    boolean check;
                    while (true) {
                        Element currentElement = current.element;
                        if (!Intrinsics.areEqual(thisCombined.get(currentElement.getKey()), currentElement)) {
                            check = false;
                            break;
                        }

                        CoroutineContext coroutineContext = current.left;
                        if (!(coroutineContext instanceof CombinedContext)) {
                            // The chain ends in a plain Element, which is looked up in the other
                            // context the same way.
                            Element lastElement = (Element) coroutineContext;
                            check = Intrinsics.areEqual(thisCombined.get(lastElement.getKey()), lastElement);
                            break;
                        }

                        current = (CombinedContext) coroutineContext;
                    }

                    if (check) {
                        return true;
                    }
                }
            }

            return false;
        }
        return true;
    }

    @Override
    public <R> R fold(
            R initial,
            Function2<? super R, ? super Element, ? extends R> operation) {
        Intrinsics.checkNotNullParameter(operation, "operation");
        // The left part is folded first, so elements are visited from oldest to newest: for ((a,
        // b), c) the operation sees a, then b, then c.
        return operation.invoke(this.left.fold(initial, operation), this.element);
    }

    @Override
    public <E extends Element> E get(Key<E> key) {
        Intrinsics.checkNotNullParameter(key, "key");
        CombinedContext current = this;
        do {
            // The newest element is checked first, and a hit returns before walking further left.
            E e = current.element.get(key);
            if (e != null) {
                return e;
            }
            CoroutineContext result = current.left;
            if (!(result instanceof CombinedContext)) {
                // The leftmost context is a plain one, and its own get ends the search.
                return (E) result.get(key);
            }
            current = (CombinedContext) result;
        } while (true);
    }

    @Override
    public int hashCode() {
        // Sums the hashes of all elements, so two contexts with the same elements in another order
        // hash alike, which matches equals.
        return this.left.hashCode() + this.element.hashCode();
    }

    @Override
    public CoroutineContext minusKey(Key<?> key) {
        Intrinsics.checkNotNullParameter(key, "key");
        if (this.element.get(key) != null) {
            // Removing this node's element returns the untouched left chain.
            return this.left;
        }
        CoroutineContext minusKey = this.left.minusKey(key);
        // An unchanged left means the key was absent, so this node is reused; a left that became
        // empty leaves just this element; otherwise a new node is built over the shortened left.
        // For example, removing a from ((a, b), c) gives (b, c).
        return minusKey == this.left ? this : minusKey == EmptyContext.EMPTY ? this.element : new CombinedContext(minusKey, this.element);
    }

    @Override
    public CoroutineContext plus(CoroutineContext context) {
        return CoroutineContextHelpers.plusContexts(this, context);
    }

    @Override
    public String toString() {
        // Joins the elements with ", " from oldest to newest inside brackets, giving for example
        // "[a, b]".
        return '[' + (String) fold("", ToStringAccumulator.appendElement) + ']';
    }

    public static final class ToStringAccumulator extends Lambda implements Function2 {
        public static final ToStringAccumulator appendElement = new ToStringAccumulator();

        public ToStringAccumulator() {
            super(2);
        }

        @Override
        public Object invoke(Object acc, Object element) {
            String accumulator = (String) acc;
            Element coroutineElement = (Element) element;
            Intrinsics.checkNotNullParameter(accumulator, "acc");
            Intrinsics.checkNotNullParameter(coroutineElement, "element");
            // The first element is written without a leading separator.
            return accumulator.length() == 0 ? coroutineElement.toString() : accumulator + ", " + coroutineElement;
        }
    }
}
