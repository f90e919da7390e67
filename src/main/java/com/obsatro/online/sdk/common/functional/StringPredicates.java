/*
 * Static factories for Predicate<String> tests against a given string or character sequence. Each
 * method except isEmpty checks its argument for null and then builds a CharSequencePredicate or an
 * EventMatcher with a mode number. isEmpty returns the shared CallbackAdapter.EMPTY_STRING_CHECK
 * instance.
 */
package com.obsatro.online.sdk.common.functional;

import com.obsatro.online.sdk.common.internal.CallbackAdapter;
import com.obsatro.online.sdk.common.internal.CharSequencePredicate;
import com.obsatro.online.sdk.common.internal.EventMatcher;
import com.obsatro.online.sdk.common.util.Preconditions;

public final class StringPredicates {

    public static Predicate<String> contains(CharSequence sequence) {
        Preconditions.checkNotNull(sequence, "charSequence");
        // contains and contentEquals share CharSequencePredicate and differ only in mode, 0 and 1.
        return new CharSequencePredicate(sequence, 0);
    }

    public static Predicate<String> contentEquals(CharSequence sequence) {
        Preconditions.checkNotNull(sequence, "charSequence");
        return new CharSequencePredicate(sequence, 1);
    }

    public static Predicate<String> endsWith(String suffix) {
        Preconditions.checkNotNull(suffix, "suffix");
        // endsWith, equalsIgnoreCase and startsWith share EventMatcher, told apart only by modes
        // 4, 3 and 5.
        return new EventMatcher(suffix, 4);
    }

    public static Predicate<String> equalsIgnoreCase(String another) {
        Preconditions.checkNotNull(another, "another");
        return new EventMatcher(another, 3);
    }

    public static Predicate<String> isEmpty() {
        return CallbackAdapter.EMPTY_STRING_CHECK;
    }

    public static Predicate<String> startsWith(String prefix) {
        Preconditions.checkNotNull(prefix, "prefix");
        return new EventMatcher(prefix, 5);
    }
}
