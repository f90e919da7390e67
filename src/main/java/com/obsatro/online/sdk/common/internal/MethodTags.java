/*
 * Documented method annotation, retained at run time, that carries an array of string tags which
 * reflection can read while the program runs.
 */
package com.obsatro.online.sdk.common.internal;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface MethodTags {
    String[] value();
}
