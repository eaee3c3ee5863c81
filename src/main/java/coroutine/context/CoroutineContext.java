/*
 * Defines a keyed collection of elements that can be folded, looked up, shrunk and combined, where
 * each Element acts as a one-entry context holding itself. CoroutineContextHelpers.plusContexts
 * combines two contexts by folding the right one into the left. Each incoming element first
 * removes any element with the same key and is then appended, so the right side wins when keys
 * clash. ElementHelpers supplies the single-element behaviour that element classes delegate to.
 */
package coroutine.context;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public interface CoroutineContext {
    public static final class CoroutineContextHelpers {
        public static CoroutineContext plusContexts(CoroutineContext leftContext, CoroutineContext rightContext) {
            Intrinsics.checkNotNullParameter(rightContext, "context");
            // Adding the empty context returns the left side as is and skips the fold.
            return rightContext == EmptyContext.EMPTY ? leftContext : (CoroutineContext) rightContext.fold(leftContext, PlusAccumulator.combiner);
        }

        public static final class PlusAccumulator extends Lambda implements Function2 {
            public static final PlusAccumulator combiner = new PlusAccumulator();

            public PlusAccumulator() {
                super(2);
            }

            @Override
            public Object invoke(Object accumulator, Object element) {
                CoroutineContext acc = (CoroutineContext) accumulator;
                Element element1 = (Element) element;
                Intrinsics.checkNotNullParameter(acc, "acc");
                Intrinsics.checkNotNullParameter(element1, "element");
                // Removing the same key first means a duplicate key replaces the old element
                // rather than appearing twice.
                CoroutineContext minusKey = acc.minusKey(element1.getKey());
                EmptyContext emptyContext = EmptyContext.EMPTY;
                if (minusKey == emptyContext) {
                    // If nothing else remains, the result is the new element alone.
                    return element1;
                } else {
                    int initialValue = ContinuationInterceptor.initialValue;

                    // Keep the interceptor as the last element so it is found quickly
                    Key<ContinuationInterceptor> continuationInterceptor = ContinuationInterceptor.ContinuationInterceptorKey.KEY;
                    ContinuationInterceptor continuation = minusKey.get(continuationInterceptor);
                    if (continuation == null) {
                        return new CombinedContext(minusKey, element1);
                    } else {
                        minusKey = minusKey.minusKey(continuationInterceptor);
                        // For example, with acc (a, interceptor) and new element b, removing the
                        // interceptor leaves a and gives ((a, b), interceptor); if only the
                        // interceptor was left, the result is (b, interceptor).
                        return minusKey == emptyContext
                                ? new CombinedContext(element1, continuation)
                                : new CombinedContext(new CombinedContext(minusKey, element1), continuation);
                    }
                }
            }
        }
    }

    <R> R fold(R initial, Function2<? super R, ? super Element, ? extends R> operation);

    <E extends Element> E get(Key<E> key);

    CoroutineContext minusKey(Key<?> key);

    CoroutineContext plus(CoroutineContext context);

    interface Key<E extends Element> {
    }

    interface Element extends CoroutineContext {
        <E extends Element> E get(Key<E> key);

        Key<?> getKey();

        public static final class ElementHelpers {
            public static <E extends Element> E getElementByKey(Element element, Key<E> key) {
                Intrinsics.checkNotNullParameter(element, "this");
                Intrinsics.checkNotNullParameter(key, "key");
                // An element answers only for a key equal to its own, returning itself cast to E.
                return !Intrinsics.areEqual(element.getKey(), key) ? null : (E) element;
            }

            public static CoroutineContext minusElementKey(Element element, Key<?> key) {
                Intrinsics.checkNotNullParameter(element, "this");
                Intrinsics.checkNotNullParameter(key, "key");
                // Removing its own key leaves the empty context; any other key leaves the element
                // unchanged.
                return Intrinsics.areEqual(element.getKey(), key) ? EmptyContext.EMPTY : element;
            }

            public static <R> R foldElement(Element element, R initial, Function2<? super R, ? super Element, ? extends R> operation) {
                Intrinsics.checkNotNullParameter(element, "this");
                Intrinsics.checkNotNullParameter(operation, "operation");
                // Folding a single element is one call of the operation.
                return operation.invoke(initial, element);
            }

            public static CoroutineContext plusElement(Element element, CoroutineContext context) {
                Intrinsics.checkNotNullParameter(element, "this");
                Intrinsics.checkNotNullParameter(context, "context");
                return CoroutineContextHelpers.plusContexts(element, context);
            }
        }
    }
}
