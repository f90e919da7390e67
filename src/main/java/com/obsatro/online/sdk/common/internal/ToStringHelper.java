/*
 * Offers two static helpers. of starts a Helper named after the object's runtime class's simple
 * name, and firstNonNull picks between two values.
 */
package com.obsatro.online.sdk.common.internal;

/**
 * Builds the toString of an object from its named values; picks the first value that is set.
 */
public final class ToStringHelper {

    private ToStringHelper() {
    }

    public static Helper of(Object self) {
        return new Helper(self.getClass().getSimpleName());
    }

    public static <T> T firstNonNull(T first, T second) {
        if (first != null) {
            return first;
        }
        // Throws only when both are null, so (null, x) returns x and (null, null) throws.
        if (second == null) {
            throw new NullPointerException("Both parameters are null");
        }
        return second;
    }

    /**
     * Collects "name=value" pairs: ClassName{a=1, b=2}.
     */
    public static final class Helper {
        private final StringBuilder builder;
        /**
         * Empty before the first pair and ", " after it, so add("a", 1).add("b", 2) gives Foo{a=1,
         * b=2} with no leading comma.
         */
        private String separator = "";

        Helper(String className) {
            builder = new StringBuilder(className).append('{');
        }

        public Helper add(String name, Object value) {
            builder.append(separator).append(name).append('=').append(value);
            separator = ", ";
            return this;
        }

        @Override
        public String toString() {
            // The brace is added to a copy, so toString can be called again and more pairs can
            // still be added.
            return builder.toString() + '}';
        }
    }
}
