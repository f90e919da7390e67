package com.obsatro.online.sdk.common.functional.collections;

import com.obsatro.online.sdk.common.functional.Function1;
import com.obsatro.online.sdk.common.functional.Supplier;
import java.util.HashSet;

import java.util.Collection;
import java.util.Set;

/**
 * Functions operating on {@link Set}s. All functions are applied eagerly.
 */
public final class Sets {

    /**
     * Applies a mapping to the given set.
     * @param set The set to map
     * @param mapping Mapping to be applied to each element in the given set
     * @param <A> The set's current contained type
     * @param <B> The set's resulting contained type
     * @return A new mapped set
     */
    public static <A,B> Set<B> map(Set<A> set, Function1<A, B> mapping) {
        // The cast holds only when the supplier's collection is a Set.
        return (Set<B>) map(set, HashSet::new, mapping);
    }


    /**
     * Applies a mapping to each element in the set given, and inserts the results
     * in a supplied, already empty, collection.
     * @param set The set to map
     * @param collectionSupplier the factory providing empty collections
     * @param mapping Mapping to be applied to each element in the given set
     * @param <A> The set's current contained type
     * @param <B> The resulting contained type
     * @param <C> The resulting collection type
     */
    public static <A, B, C extends Collection<B>> C
        map(Set<A> set, Supplier<? extends C> collectionSupplier, Function1<A, B> mapping) {
        // The supplier is called once. If it yields a set, elements that map to equal values
        // collapse into one, so the result can be smaller than the input. The set's own iteration
        // order decides the insertion order.
        C collection = collectionSupplier.get();
        for (A element : set) {
            B result = mapping.apply(element);
            collection.add(result);
        }
        return collection;
    }
}
