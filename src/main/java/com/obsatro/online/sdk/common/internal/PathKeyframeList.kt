/*
 * Holds a mutable list of entries that can trim a Path or serve as a KeyframeSource. applyToPath
 * reads the entries as TrimPathSegment values, while keyframe, isEmpty and keyframes read the same
 * list as Keyframe objects, so the list's contents decide which uses avoid a ClassCastException.
 */
package com.obsatro.online.sdk.common.internal

import android.graphics.Path
import android.graphics.PathMeasure

class PathKeyframeList : KeyframeSource {
    var entries: MutableList<Any?>

    constructor(keyframes: MutableList<Any?>) {
        this.entries = keyframes
    }

    constructor(defaultKeyframe: Int) {
        // Every value of defaultKeyframe yields an empty mutable list.
        this.entries = when (defaultKeyframe) {
            1 -> {
                mutableListOf<Any?>()
            }
            3 -> {
                mutableListOf<Any?>()
            }
            else -> {
                mutableListOf<Any?>()
            }
        }
    }

    fun applyToPath(destination: Path) {
        // Runs from the last entry to the first and skips null or hidden segments. Start and end
        // are divided by 100 and offset by 360, so start 25, end 75 and offset 90 give 0.25, 0.75
        // and 0.25.
        for (i in (entries.size - 1) downTo 0) {
            val trimPath = entries[i] as TrimPathSegment?
            val measure: PathMeasure = PathMeasureHolder.pathMeasure
            if (trimPath != null && !trimPath.hidden) {
                PathMeasureHolder.applyTrimPath(
                    destination,
                    trimPath.start.floatValue() / 100.0f,
                    trimPath.end.floatValue() / 100.0f,
                    trimPath.offset.floatValue() / 360.0f
                )
            }
        }
    }

    override val keyframe: KeyframeSet
        get() = if ((entries[0] as Keyframe<*>).isStatic()) {
            SingleKeyframeSet(entries, 1)
        } else {
            EmptyKeyframeSet(entries)
        }

    fun addKeyframe(cur: TrimPathSegment) {
        entries.add(cur)
    }

    override val isEmpty: Boolean
        get() = entries.size == 1 && (entries[0] as Keyframe<*>).isStatic()

    override val keyframes: MutableList<Keyframe<*>>
        get() = entries as MutableList<Keyframe<*>>
}
