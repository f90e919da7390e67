/*
 * A singleton instance of the member-less AnnotationMarker annotation, with equality, hash and
 * text in the form the Annotation contract expects.
 */
package com.obsatro.online.sdk.common.internal;

import java.lang.annotation.Annotation;

public final class EmptyAnnotation implements AnnotationMarker {

    public static final EmptyAnnotation INSTANCE = new EmptyAnnotation();

    @Override
    public final Class<? extends Annotation> annotationType() {
        return AnnotationMarker.class;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("@");
        sb.append(AnnotationMarker.class.getName());
        sb.append("()");
        return sb.toString();
    }

    @Override
    public final boolean equals(Object other) {
        // With no members to compare, any AnnotationMarker instance counts as equal.
        return other instanceof AnnotationMarker;
    }

    @Override
    public final int hashCode() {
        // Zero matches the Annotation rule that the hash sums over members, and there are none.
        return 0;
    }
}
