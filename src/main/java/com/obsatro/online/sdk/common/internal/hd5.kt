/*
 * Holds a KotlinType and another hd5, forming a chain ending where b is null.
 */
package com.obsatro.online.sdk.common.internal

class hd5(
        @JvmField val a: KotlinType,
        @JvmField val b: hd5?
)
