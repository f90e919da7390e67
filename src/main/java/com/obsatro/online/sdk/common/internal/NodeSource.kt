/*
 * An empty interface whose out variance lets NodeSource<Sub> stand where NodeSource<Super> is
 * expected.
 */
package com.obsatro.online.sdk.common.internal

interface NodeSource<out T>
