package com.obsatro.online.sdk.common.functional.collections;

import com.obsatro.online.sdk.common.functional.Function1;

import java.util.Iterator;

/**
 * Iterator that applies mapping function when {@code next} method is invoked.
 * @param <T> Type of elements of the source iterator.
 * @param <R> Type of the mapped elements.
 */
public final class MappedIterator<T, R> implements Iterator<R> {

    /**
     * Applied on every call to next. Nothing is cached, so iterating twice means mapping twice.
     */
    public final Function1<T, R> function;
    public final Iterator<T> source;

    public MappedIterator(Iterator<T> source, Function1<T, R> function) {
        this.function = function;
        this.source = source;
    }

    /**
     * Only queries the source, so calling hasNext never invokes the mapping function.
     */
    @Override
    public final boolean hasNext() {
        return source.hasNext();
    }

    /**
     * The source advances before the function runs. If the function throws, that source element is
     * consumed anyway.
     */
    @Override
    public final R next() {
        return function.apply(source.next());
    }
}
