/*
 * Declares a contract for types that expose their annotations as a list.
 */
package com.obsatro.online.sdk.common.internal

import java.lang.annotation.Annotation

interface Annotated {
    public fun getAnnotations(): List<Annotation>
}
