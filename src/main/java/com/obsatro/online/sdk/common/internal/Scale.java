/*
 * Annotation that carries a single double value on fields or types; runtime retention lets code
 * read it by reflection.
 */
package com.obsatro.online.sdk.common.internal;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD, ElementType.TYPE})
@Documented
public @interface Scale {
    double value();
}
