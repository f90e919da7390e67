/*
 * Generic contract combining a tag string, a length, sized creation of T, and index lookup of T.
 */
package com.obsatro.online.sdk.common.internal;

public interface TaggedArrayFactory<T> {

    String getTag();

    T newArray(int size);

    int getLength();

    int indexOf(T item);
}
