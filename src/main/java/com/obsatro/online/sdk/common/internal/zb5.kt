/*
 * Declares an open subclass of yb5 that adds no members.
 */
package com.obsatro.online.sdk.common.internal

open class zb5 : yb5()
