/*
 * A one-method predicate: apply decides whether a value of type T passes.
 */
package com.obsatro.online.sdk.common.internal;

public interface Filter2<T> {
    @Override // java.lang.Object
    boolean equals(Object obj);

    boolean apply(T t);
}
