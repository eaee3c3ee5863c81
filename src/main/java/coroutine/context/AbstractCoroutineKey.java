/*
 * Key for elements that refine a base key; it keeps a cast function from Element to E and records
 * the topmost key at the root of a chain of such keys.
 */
package coroutine.context;

import coroutine.context.CoroutineContext.Element;
import coroutine.context.CoroutineContext.Key;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public abstract class AbstractCoroutineKey<B extends Element, E extends B> implements Key<E> {
    public final Function1<Element, E> safeCast;
    public final Key<?> topmostKey;

    public AbstractCoroutineKey(Key<B> baseKey, Function1<? super Element, ? extends E> safeCast) {
        Intrinsics.checkNotNullParameter(baseKey, "baseKey");
        this.safeCast = (Function1<Element, E>) safeCast;
        // When the base key is itself an AbstractCoroutineKey, its recorded root is reused, so any
        // depth of nesting still points at the first plain key.
        this.topmostKey = baseKey instanceof AbstractCoroutineKey ? ((AbstractCoroutineKey) baseKey).topmostKey : baseKey;
    }
}
