package com.obsatro.online.sdk.common.internal

import java.util.regex.Matcher

class MatcherMatchResult(private val matcher: Matcher, sequence: CharSequence) {
    /**
     * Lazily created group collection with String values.
     *
     * Groups are indexed from 0 (the whole match) to groupCount; a group that did not match reads as "".
     */
    private var groupList: c3<String>? = null

    fun getGroups(): List<String> {
        // Built once and reused; each read goes to the matcher, so values follow its current
        // match.
        if (groupList == null) {
            groupList = object : c3<String>() {
                // Index 0 is the whole match, hence the +1: two groups give a size of 3.
                override fun b(): Int = matcher.groupCount() + 1

                override fun get(index: Int): String = matcher.group(index) ?: ""
            }
        }

        val list = groupList

        return list!!
    }
}
