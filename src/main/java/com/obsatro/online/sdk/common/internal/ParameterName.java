/*
 * Annotation that attaches a name string to a parameter. Runtime retention lets reflection read
 * it, and @Documented puts it in generated docs.
 */
package com.obsatro.online.sdk.common.internal;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Target({ElementType.PARAMETER})
@Retention(RetentionPolicy.RUNTIME)
public @interface ParameterName {
    String value();
}
