/*
 * Maps a DisplayItem to its toString() text.
 */
package com.obsatro.online.sdk.common.internal

object ToStringMapper : SingleArgFunction<DisplayItem, String> {
    override operator fun invoke(it: DisplayItem): String = it.toString()
}
