/*
 * Single-method contract for anything that can supply a String on demand.
 */
package com.obsatro.online.sdk.common.internal

interface TextProvider {
    fun text(): String
}
