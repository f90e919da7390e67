package com.obsatro.online.sdk.common.functional.collections;

import com.obsatro.online.sdk.common.functional.Function1;
import com.obsatro.online.sdk.common.functional.Predicate;
import com.obsatro.online.sdk.common.functional.Try;
import com.obsatro.online.sdk.common.internal.Accumulators;
import com.obsatro.online.sdk.common.internal.ModeDispatcher;
import com.obsatro.online.sdk.common.internal.ReplacingFunction;
import com.obsatro.online.sdk.common.util.Preconditions;

import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;

/**
 * Functions operating on {@link List lists}. All functions are applied eagerly.
 */
public final class Lists {

    /**
     * Public, yet every call throws, so the class is only ever used through its static methods.
     */
    public Lists() {
        throw new IllegalStateException("Lists should not be instantiated.");
    }

    /**
     * @param ls The list to check
     * @param p Predicate to test on each element
     * @return whether the given predicate is true <em>for all</em> elements in the given list.
     */
    public static <A> boolean allOf(List<A> ls, Predicate<? super A> p) {
        return Iterables.allOf(ls, p);
    }

    /**
     * @param ls The list to check
     * @param p Predicate to test on each element
     * @return whether the given predicate is true <em>for any of</em> elements in the given list.
     */
    public static <A> boolean anyOf(List<A> ls, Predicate<? super A> p) {
        return Iterables.anyOf(ls, p);
    }

    /**
     * @return List containing all elements of a followed by all elements of b
     */
    public static <A> List<A> concat(List<A> a, List<A> b) {
        // Presized to the combined length so that the two addAll calls never need to grow the
        // backing array.
        List<A> result = new ArrayList<>(a.size() + b.size());
        result.addAll(a);
        result.addAll(b);
        return result;
    }

    /**
     * Applies a map function only when a given predicate holds on list elements.
     * @param ls The list to inspect
     * @param p The condition
     * @param f The actual mapping to do
     * @param <A> Type of the given list
     * @return new list containing all mapped elements for which the predicate is true, and all remaining elements
     *         for which this function was unsuccessful (i.e. predicated yielded false).
     */
    public static <A> List<A> conditionalMap(List<A> ls, Predicate<A> p, Function1<A, A> f) {
        List<A> result = new ArrayList<>(ls.size());
        for (A elem : ls) {
            if (p.test(elem)) {
                result.add(f.apply(elem));
            } else {
                result.add(elem);
            }
        }
        return result;
    }


    /**
     * @param ls The list to remove duplicate elements from
     * @return new list containing only the single occurrence of distinct elements from the given list
     */
    public static <A> List<A> distinct(List<A> ls) {
        List<A> result = new ArrayList<>(ls.size());
        for (A a : ls) {
            if (!result.contains(a)) {
                result.add(a);
            }
        }
        return result;
    }

    /**
     * @param ls The list to find an element in.
     * @param p The predicate used to find an element.
     * @return A success with the first matching element in the list, or failure with
     *         {@code NoSuchElementException} if no element was found to be matching the given predicate.
     */
    public static <A> Try<A> findFirst(List<A> ls, Predicate<? super A> p) {
        for (A element : ls) {
            if (p.test(element)) {
                return Try.success(element);
            }
        }
        return Try.failure(new NoSuchElementException("No element satisfies the given predicate!"));
    }

    /**
     * Applies a mapping and flattening function on each element of the list given. The flattened list of
     * elements is returned.
     * @param ls The list to apply the function on
     * @param f The function to apply on each element and use for flattening
     * @return a new list of flattened elements
     * @param <A> The original list's contained type
     * @param <B> The new list's contained type
     */
    public static <A, B> List<B> flatMap(List<A> ls, Function1<? super A, ? extends Iterable<? extends B>> f) {
        // The size here is only an initial capacity. The list grows as the flattened iterables add
        // more elements.
        List<B> result = new ArrayList<>(ls.size());
        for (A a : ls) {
            result.addAll(fromIterable(f.apply(a)));
        }
        return result;
    }

    /**
     * @param iterable The iterable to iterate through
     * @return A list containing all elements from the given iterable, in iteration order.
     */
    public static <B> List<B> fromIterable(Iterable<? extends B> iterable) {
        // Always builds a new list, so later changes to the result never touch the source.
        List<B> result = new ArrayList<>();
        for (B element : iterable) {
            result.add(element);
        }
        return result;
    }

    /**
     * Returns a new list holding at most the given number of elements from the beginning of the given list.
     * @param list The list
     * @param limit The desired limit
     * @param <A> The list's type parameter
     * @return  a list with a max of limit elements
     */
    public static <A> List<A> limit(List<A> list, int limit) {
        Preconditions.requireTrue(limit >= 0, "negative max list size supplied");
        // A limit above the list size copies the whole list, and a limit of 0 yields an empty
        // list. For example, limit 5 on 3 elements copies 3.
        final int listSize = Math.min(limit, list.size());
        List<A> newList = new ArrayList<>(listSize);
        for (int i = 0; i < listSize; i++) {
            // Index access is used here, so the cost of get on the given list type applies.
            newList.add(list.get(i));
        }
        return newList;
    }

    /**
     * Applies the given mapping to the list given.
     * @param xs The list to apply the mapping function on
     * @param f The mapping
     * @param <A> The type of the original list
     * @param <B> The type of the resulting list
     * @return A new list containing the mapped values
     */
    public static <A, B> List<B> map(List<A> xs, Function1<A, B> f) {
        List<B> result = new ArrayList<>(xs.size());
        for (A elem : xs) {
            result.add(f.apply(elem));
        }
        return result;
    }

    /**
     * Partition given list in consecutive lists of n elements, the last one possibly being shorter.
     *
     * Example:
     *
     * [0,1,2,3,4,5,6], 3 -> [ [0,1,2],[3,4,5],[6] ]
     *
     * @param list The collection to partition
     * @param n The size of each partition
     * @param <A> Element type in the given list
     * @return A list of lists partitioning the given list.
     */
    public static <A> List<List<A>> partition(List<A> list, int n) {
        if (n < 1) {
            throw new IllegalArgumentException("n must be greater than 0");
        }
        List<List<A>> result = new ArrayList<>();
        List<A> currentPartition = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            // Flushes a full partition when a new one starts. For [0..6] with n = 3, i = 3 flushes
            // [0,1,2] and i = 6 flushes [3,4,5]. The i > 0 check keeps an empty list from being
            // emitted first.
            if (i > 0 && i % n == 0) {
                result.add(currentPartition);
                currentPartition = new ArrayList<>();
            }
            currentPartition.add(list.get(i));
        }
        // Adds the trailing partition, [6] in the example. An empty input produces an empty
        // result, never a list containing an empty partition.
        if (!currentPartition.isEmpty()) {
            result.add(currentPartition);
        }
        return result;
    }

    /**
     * Reverses the given list.
     *
     * @param xs The list to reverse
     * @return The reversed list
     * @param <A> The type of the list
     */
    public static <A> List<A> reversed(List<A> xs) {
        // Fold visits the elements in list order, and the accumulator receives each element
        // together with the list built so far.
        return Iterables.fold(xs, new ArrayList<>(), Accumulators.PREPEND);
    }

    /**
     * Filters the given list using given predicate and returns the result.
     * @param list The list to apply the given predicate on for filtering
     * @param predicate The predicate to execute on each element of the given list results in the element being
     *                  kept for a <strong>true</strong> value, and rejected if the outcome is <strong>false</strong>
     * @return New list containing the elements of the original where the predicate holds
     * @param <A> The list's contained type
     */
    public static <A> List<A> filter(List<A> list, Predicate<? super A> predicate) {
        // The cast holds only when the supplier's collection is a List.
        return (List<A>) Iterables.filter(list, ModeDispatcher.MODE_3_ALT, predicate);
    }

    /**
     * Filters the given list, but now using a <strong>negated</strong> predicate: removes the elements for which
     * the given predicate <strong>does</strong> hold (whereas filter removes the elements for which the predicate
     * <strong>does not</strong> hold).
     * <p>
     * Example:
     * <code>
     *   [0, 1, 2, 3, 4] filter(x -> x % 2 == 0) --> [0, 2, 4]
     *
     *   [0, 1, 2, 3, 4] reject(x -> x % 2 == 0) --> [1, 3]
     * </code>
     * @param list The list to filter elements from
     * @param predicate The reject statement to use: if this holds for any particular element, that element is
     *                  not added to the new list.
     * @return List filtered from elements that predicates
     * @param <A> Type of list elements
     */
    public static <A> List<A> reject(List<A> list, Predicate<? super A> predicate) {
        // Keeps exactly the elements that filter with the same predicate would drop.
        return filter(list, predicate.not());
    }



    /**
     * Replaces all elements in the given list for which the given predicate holds with the supplied element.
     * @param list The list to replace elements on
     * @param predicate The predicate to check on each element
     * @param replacer The new element to replace any predicated element
     * @return New list containing all original elements except for those elements that satisfy the given predicate:
     *         these elements are replaces by the given new element
     * @param <A> The list's contained type
     */
    public static <A> List<A> replaceAll(List<A> list, Predicate<A> predicate, A replacer) {
        return map(list, new ReplacingFunction(predicate, replacer, 1));
    }

}
