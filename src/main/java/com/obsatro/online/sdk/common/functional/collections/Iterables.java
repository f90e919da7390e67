package com.obsatro.online.sdk.common.functional.collections;

import com.obsatro.online.sdk.common.functional.Consumer1;
import com.obsatro.online.sdk.common.functional.Function1;
import com.obsatro.online.sdk.common.functional.Function2;
import com.obsatro.online.sdk.common.functional.Predicate;
import com.obsatro.online.sdk.common.functional.Predicates;
import com.obsatro.online.sdk.common.functional.Supplier;
import com.obsatro.online.sdk.common.functional.Try;
import com.obsatro.online.sdk.common.internal.LazyMapIterable;
import com.obsatro.online.sdk.common.internal.ModeDispatcher;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

/**
 * Utility class providing various manipulation methods on {@link Iterable}s, for instance folds,
 * filters and maps.
 * Functions used are all applied eagerly, except for lazyMap.
 */
public final class Iterables {

    /**
     * Public, yet every call throws, so the class is only ever used through its static methods.
     */
    public Iterables() {
        throw new IllegalStateException("Iterables should not be instantiated!");
    }

    /**
     * Gets whether the given predicate holds for all elements in the given iterable.
     * @param iterable The iterable of elements
     * @param predicate The predicate to apply on each element
     * @return whether the given predicate holds for all elements in the given iterable.
     */
    public static <A> boolean allOf(Iterable<A> iterable, Predicate<? super A> predicate) {
        for (A element : iterable) {
            if (!predicate.test(element)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Gets whether the given predicate holds for any of the elements in the given iterable.
     * @param iterable The iterable of elements
     * @param predicate The predicate to apply on each element
     * @return whether the given predicate holds for any of the elements of the given iterable.
     */
    public static <A> boolean anyOf(Iterable<A> iterable, Predicate<? super A> predicate) {
        for (A element : iterable) {
            if (predicate.test(element)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Applies a filter on the iterable given and returns the result.
     * @param iterable The iterable to apply the filter to
     * @param predicate The predicate to use to filter the elements of the given iterable
     * @return the filtered iterable
     */
    public static <A> Iterable<A> filter(Iterable<A> iterable, Predicate<? super A> predicate) {
        // The constant is passed as the collection supplier of the three-argument overload, so the
        // result is whatever collection that supplier produces.
        return filter(iterable, ModeDispatcher.MODE_1_ALT, predicate);
    }

    /**
     * Applies a mapping and flattening function on each element of the iterable given. The flattened list of
     * elements is returned.
     * @param iterable The iterable to apply the function on
     * @param function The function to apply on each element and use for flattening
     * @return a new iterable of flattened elements
     * @param <A> The original iterable's contained type
     * @param <B> The new iterable's contained type
     */
    public static <A, B> Iterable<B> flatMap(Iterable<A> iterable, Function1<A, Iterable<B>> function) {
        // The constant is passed as the collection supplier of the three-argument flatMap
        // overload.
        return flatMap(iterable, ModeDispatcher.MODE_2_ALT, function);
    }

    /**
     * Executes a folding of the given iterable using the given initial accumulator value and function,
     * visiting the elements in iteration order.
     *
     * @param iterable The iterable whose elements to fold over
     * @param initial The starting point for the folding action
     * @param accumulator The folding logic to use
     * @param <A> The type of the original iterable
     * @param <B> The type to fold into
     * @return The resulting folded-to value
     */
    public static <A, B> B fold(Iterable<A> iterable, B initial, Function2<A, B, B> accumulator) {
        B accumulatedValue = initial;
        for (A next : iterable) {
            accumulatedValue = accumulator.apply(next, accumulatedValue);
        }
        return accumulatedValue;
    }

    /**
     * Executes the given consumer on each element in the given iterable.
     * @param iterable The original iterable
     * @param consumer The function to execute on each element
     * @param <A> The iterable's contained type
     */
    public static <A> void forEach(Iterable<A> iterable, Consumer1<A> consumer) {
        // Delegates to the filtering overload with a predicate that accepts every element.
        forEach(iterable, Predicates.alwaysTrue(), consumer);
    }

    /**
     * Gets first element in the given iterable, if it exists.
     * @param iterable The iterable to inspect.
     * @param <T> Element type in the given iterable.
     */
    public static <T> Try<T> getFirst(Iterable<T> iterable) {
        return getFirst(iterable, Predicates.alwaysTrue());
    }

    /**
     * Gets last element in the given iterable, if it exists.
     * @param iterable The iterable to inspect.
     * @param <T> Element type in the given iterable.
     */
    public static <T> Try<T> getLast(Iterable<T> iterable) {
        Iterator<T> iterator = iterable.iterator();
        // Stays null for an empty iterable. A null last element therefore reaches Try.ofNullable
        // exactly as an empty iterable does.
        T result = null;
        while (iterator.hasNext()) {
            result = iterator.next();
        }
        return Try.ofNullable(result);
    }

    /**
     * Maps each element in the given iterable using the given mapping and return the result.
     * @param iterable The iterable to apply the mapping to
     * @param mapFunction The mapping to apply to each element in the given iterable
     * @return The mapped iterable
     * @param <A> The original iterable's contained type
     * @param <B> The new iterable's contained type
     */
    public static <A, B> Iterable<B> map(Iterable<A> iterable, Function1<A, B> mapFunction) {
        // The constant is passed as the collection supplier of the three-argument map overload.
        return map(iterable, ModeDispatcher.MODE_0_ALT, mapFunction);
    }

    /**
     * Reduces an iterable to a single value by continuously applying the given function on two elements, starting
     * at the front of the list. An {@link IllegalArgumentException} is thrown if the iterable is empty.
     * @param iterable The iterable to reduce
     * @param reducer The actual reducing logic to use on the given iterable
     * @return The reduced iterable
     * @param <A> The iterable's contained type
     */
    public static <A> A reduce(Iterable<A> iterable, Function2<A, A, A> reducer) {
        Iterator<A> iterator = iterable.iterator();
        if (!iterator.hasNext()) {
            throw new IllegalArgumentException("Cannot reduce an empty Iterable!");
        }
        // The first element seeds the accumulator, so no identity value is needed.
        A accumulate = iterator.next();
        // A single-element iterable is returned as is, without calling the reducer.
        if (!iterator.hasNext()) {
            return accumulate;
        }

        while (iterator.hasNext()) {
            A next = iterator.next();
            accumulate = reducer.apply(next, accumulate);
        }
        return accumulate;
    }

    /**
     * Filters the iterable given, putting the valid elements in a collection that is supplied already empty
     * @param iterable The iterable to filter
     * @param collectionSupplier the factory providing empty collections
     * @param predicate the filter itself
     * @param <A> The iterable's element type
     * @param <C> The resulting collection type
     */
    @SuppressWarnings("unchecked")
    public static <A, C extends Collection<A>> C filter(
            Iterable<A> iterable, Supplier<? extends C> collectionSupplier, Predicate<? super A> predicate) {
        // The supplier is called exactly once. Matching elements are added in iteration order, and
        // duplicates are handled by the supplied collection's own add.
        C collection = collectionSupplier.get();
        for (A element : iterable) {
            if (predicate.test(element)) {
                collection.add(element);
            }
        }
        return collection;
    }

    /**
     * Applies a map function to each element in the iterable given. Each result of the map will be an iterable
     * of new elements. The elements of those iterables of a single map action will then be added to the result iterable
     * as individual elements.
     * @param iterable The iterable to apply the function to
     * @param collectionSupplier The supplier of collections to insert to
     * @param mapFunction The function to apply to the value iterable to get a result iterable
     * @param <A> The type of the iterable's elements
     * @param <B> The type of the result iterable as well as the flattened iterables received from the map function
     * @param <C> The resulting collection type
     * @return The resulting collection
     */
    @SuppressWarnings("unchecked")
    public static <A, B, C extends Collection<B>> C flatMap(Iterable<A> iterable,
                                                            Supplier<? extends C> collectionSupplier,
                                                            Function1<A, Iterable<B>> mapFunction) {
        // The supplier is called once. Inner iterables are drained in order, so the output keeps
        // both outer and inner ordering. A null returned by mapFunction fails in the inner
        // for-each.
        C collection = collectionSupplier.get();
        for (A element : iterable) {
            Iterable<B> mapped = mapFunction.apply(element);
            for (B innerElement : mapped) {
                collection.add(innerElement);
            }
        }
        return collection;
    }

    /**
     * Executes the given consumer on each element in the given array.
     * @param elements The array of elements
     * @param consumer The function to execute on each element
     * @param <A> The array's element type
     */
    public static <A> void forEach(A[] elements, Consumer1<A> consumer) {
        for (A element : elements) {
            consumer.accept(element);
        }
    }

    /**
     * Performs a lazy map on given iterable: elements of the returned iterable will only be calculated when
     * queried by the caller. Those elements are not stored for later reuse. To avoid repeated calculation
     * when iterating the resulting iterable, a collection must be explicitly instantiated and filled by the caller.
     * @param iterable the collection to iterate
     * @param mapFunction the actual mapping step to execute on the given iterable
     * @param <A> The iterable's contained type
     * @param <B> The resulting iterable's new type
     * @return the resulting lazy iterable
     */
    public static <A, B> Iterable<B> lazyMap(Iterable<A> iterable, Function1<A, B> mapFunction) {
        return new LazyMapIterable<>(mapFunction, iterable);
    }


    /**
     * Executes the given consumer on each element in the given iterable that satisfies the given predicate.
     * @param iterable The iterable to inspect
     * @param predicate the filter itself
     * @param consumer The function to be executed on each element that satisfies the given predicate
     * @param <A> The iterable's element type
     */
    public static <A> void forEach(Iterable<A> iterable, Predicate<A> predicate, Consumer1<A> consumer) {
        for (A element : iterable) {
            if (predicate.test(element)) {
                consumer.accept(element);
            }
        }
    }

    /**
     * Gets first element in the given iterable satisfying the given predicate, if it exists.
     * @param iterable The iterable to inspect.
     * @param predicate Predicate to be executed against elements in the given iterable.
     * @param <T> Element type in the given iterable.
     */
    public static <T> Try<T> getFirst(Iterable<T> iterable, Predicate<T> predicate) {
        for (T element : iterable) {
            if (predicate.test(element)) {
                return Try.success(element);
            }
        }
        return Try.failure(new NoSuchElementException("No matching elements found!"));
    }

    /**
     * Maps each element in the given iterable using the given mapping and inserts the results in the supplied
     * collection.
     * @param iterable The iterable to apply the mapping to
     * @param mapFunction The mapping to apply to each element in the given iterable
     * @return The mapped iterable
     * @param <A> The original iterable's contained type
     * @param <B> The new iterable's contained type
     * @param <C> The type of the collection otherwise resulting from 'map'
     */
    @SuppressWarnings("unchecked")
    public static <A, B, C extends Collection<B>> C map(Iterable<A> iterable,
                                 Supplier<? extends C> collectionSupplier, Function1<A, B> mapFunction) {

        // The supplier is called once. Each mapped value is added in iteration order, with no
        // filtering of nulls or duplicates.
        C results = collectionSupplier.get();

        for (A element : iterable) {
            B mapped = mapFunction.apply(element);
            results.add(mapped);
        }
        return results;
    }


    /**
     * Gets last element in the given iterable satisfying the given predicate, if it exists.
     * @param iterable The iterable to inspect.
     * @param predicate Predicate to be executed against elements in the given iterable.
     * @param <T> Element type in the given iterable.
     */
    public static <T> Try<T> getLast(Iterable<T> iterable, Predicate<T> predicate) {
        List<T> list = Lists.fromIterable(iterable);
        Collections.reverse(list);
        for (T element : list) {
            if (predicate.test(element)) {
                return Try.success(element);
            }
        }
        return Try.failure(new NoSuchElementException("No matching elements found!"));
    }

}
