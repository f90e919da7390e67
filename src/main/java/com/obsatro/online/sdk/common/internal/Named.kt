/*
 * An in2 that may carry a Name, which can be null.
 */
package com.obsatro.online.sdk.common.internal

interface Named : in2 {
    val name: Name?
}
