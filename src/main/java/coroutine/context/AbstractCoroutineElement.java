/*
 * Base class for a context element that is itself a context of one entry, stored under the key
 * given at construction. Lookups, removal, folding and combining all go through ElementHelpers. As
 * a result, get returns this only for an equal key, minusKey yields EmptyContext.EMPTY for that
 * key, fold applies the operation once, and plus merges through plusContexts.
 */
package coroutine.context;

import coroutine.context.CoroutineContext.Element;
import coroutine.context.CoroutineContext.Key;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public abstract class AbstractCoroutineElement implements Element {
    private final Key<?> key;

    public AbstractCoroutineElement(Key<?> key) {
        Intrinsics.checkNotNullParameter(key, "key");
        this.key = key;
    }

    @Override
    public <R> R fold(R initial, Function2<? super R, ? super Element, ? extends R> operation) {
        return ElementHelpers.foldElement(this, initial, operation);
    }

    @Override
    public <E extends Element> E get(Key<E> key) {
        return ElementHelpers.getElementByKey(this, key);
    }

    @Override // coroutine.context.CoroutineContext.Element
    public Key<?> getKey() {
        return this.key;
    }

    @Override
    public CoroutineContext minusKey(Key<?> key) {
        return ElementHelpers.minusElementKey(this, key);
    }

    @Override
    public CoroutineContext plus(CoroutineContext context) {
        return ElementHelpers.plusElement(this, context);
    }
}
