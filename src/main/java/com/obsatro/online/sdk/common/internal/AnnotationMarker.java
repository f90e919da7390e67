package com.obsatro.online.sdk.common.internal;

/** The annotation type that EmptyAnnotation stands for. */
public @interface AnnotationMarker {
}
