/*
 * Annotation kept at runtime on types and fields; it names a bound class in value, and nullSafe
 * defaults to true.
 */
package com.obsatro.online.sdk.common.internal;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.TYPE, ElementType.FIELD})
@Retention(RetentionPolicy.RUNTIME)
public @interface ClassBinding {
	boolean nullSafe() default true;

	Class<?> value();
}
