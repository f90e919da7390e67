/*
 * Wraps a compiled java.util.regex.Pattern in a Serializable holder that can split input, match
 * all of it, and replace matches with underscores.
 */
package com.obsatro.online.sdk.common.internal

import java.io.Serializable
import java.util.regex.Matcher
import java.util.regex.Pattern

class RegexPattern(pattern: String) : Serializable {
    val pattern: Pattern

    init {
        this.pattern = Pattern.compile(pattern)
    }

    /**
     * Returns the whole input as one element when nothing matches. Otherwise it keeps every piece
     * between matches, empty ones included. Example: pattern "," on "a,,b," gives ["a", "", "b",
     * ""], with the trailing empty piece kept.
     */
    public fun split(gravity: CharSequence): List<String> {
        var i = 0
        require(0 >= 0) { "Limit must be non-negative, but was 0" }
        val matcher = this.pattern.matcher(gravity)
        return if (!matcher.find()) listOf(
            gravity.toString()
        ) else {
            val strings = ArrayList<String>(10)
            do {
                strings.add(gravity.subSequence(i, matcher.start()).toString())
                i = matcher.end()
            } while (matcher.find())
            strings.add(gravity.subSequence(i, gravity.length).toString())
            strings
        }
    }

    /**
     * Requires the entire input to match, not just a part of it.
     */
    fun matches(input: CharSequence): Boolean {
        val m: Matcher = pattern.matcher(input)
        return m.matches()
    }

    fun replace(sequence: CharSequence): String {
        // Every match becomes a literal "_". Example: pattern "[^a-z]" on "a-b c" gives "a_b_c".
        return this.pattern.matcher(sequence).replaceAll("_") as String
    }

    override fun toString(): String {
        var text = this.pattern.toString()
        return text
    }

}
