package com.obsatro.online.sdk.map.copyrights

import com.obsatro.online.sdk.common.internal.NoTextQueryBuilder

class CopyrightsQueryBuilder(
    private val context: CopyrightsContext
) : NoTextQueryBuilder {

    private var noText: Boolean = false

    /**
     * Returns this same builder so calls chain; the last value set wins.
     */
    override fun withNoText(noText: Boolean): CopyrightsQueryBuilder {
        return this.apply {
            this.noText = noText
        }
    }

    fun build(): CopyrightsQuery {
        return CopyrightsQuery(
            context,
            noText
        )
    }

    companion object {
        @JvmStatic
        fun create(context: CopyrightsContext): CopyrightsQueryBuilder {
            return CopyrightsQueryBuilder(context)
        }
    }
}
