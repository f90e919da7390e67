/*
 * Exercises the SDK's small functional types on a few fixed values: function composition,
 * predicate combinators, Try, Maybe, Optional and Iterators.
 */
package com.obsatro.online.sdk.common.functional;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.obsatro.online.sdk.common.internal.EmptyOptional;
import com.obsatro.online.sdk.common.internal.Optional;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SdkFunctionalTest {

    @Test
    public void functionalHelpersComposeOnAFewValues() {
        Function1<Integer, Integer> plusOne = x -> x + 1;
        Function1<Integer, Integer> twice = x -> x * 2;
        // andThen applies plusOne first, (3 + 1) * 2 = 8; compose applies twice first, 3 * 2 + 1 =
        // 7.
        assertEquals(Integer.valueOf(8), plusOne.andThen(twice).apply(3));
        assertEquals(Integer.valueOf(7), plusOne.compose(twice).apply(3));

        Predicate<Integer> even = x -> x % 2 == 0;
        Predicate<Integer> big = x -> x > 10;
        assertTrue(even.and(big).test(12));
        assertFalse(even.and(big).test(4));
        assertTrue(even.or(big).test(13));
        // xor holds when exactly one side holds: 4 is even but not above 10.
        assertTrue(even.xor(big).test(4));
        assertFalse(even.not().test(4));

        Try<Integer> parsed = Try.of(() -> Integer.parseInt("41")).map(plusOne);
        assertEquals(Integer.valueOf(42), parsed.get());
        // parseInt throws on "x", so the Try is a failure; map leaves it failed without calling
        // plusOne, and getOrElse returns the fallback.
        Try<Integer> broken = Try.of(() -> Integer.parseInt("x"));
        assertFalse(broken.isSuccess());
        assertEquals(Integer.valueOf(-1), broken.map(plusOne).getOrElse(-1));
        // The cast fails because a String is not an Integer, even though the Try itself succeeded.
        assertFalse(Try.<Object>success("text").cast(Integer.class).isSuccess());
        assertEquals(Integer.valueOf(2), Function1.<String, Integer>liftTry(Integer::parseInt).apply("2").get());

        List<String> seen = new ArrayList<>();
        Maybe.ofNullable("a").ifJust(seen::add);
        // ifJust returns the Maybe, so ifNothing can be chained; for null only ifNothing runs,
        // which leaves the list as "a" then "none".
        Maybe.<String>ofNullable(null).ifJust(seen::add).ifNothing(() -> seen.add("none"));
        assertEquals("[a, none]", seen.toString());

        Optional<String> empty = EmptyOptional.INSTANCE;
        assertEquals("z", empty.getOrElse("z"));
        assertEquals("Y", Optional.of("y").map(String::toUpperCase).get());

        Iterator<String> it = Iterators.of("p", "q");
        assertEquals("p", it.next());
        assertEquals("q", it.next());
        assertFalse(it.hasNext() || Iterators.empty().hasNext());
    }
}
