package com.tallerio.api.model.request

import com.obsatro.online.sdk.common.internal.aw2
import com.obsatro.online.sdk.common.internal.bx1
import com.obsatro.online.sdk.common.internal.d94
import com.obsatro.online.sdk.common.internal.ed1
import com.obsatro.online.sdk.common.internal.fk0
import com.obsatro.online.sdk.common.internal.fs5
import com.obsatro.online.sdk.common.internal.g05
import com.obsatro.online.sdk.common.internal.mz0
import com.obsatro.online.sdk.common.internal.q05
import com.obsatro.online.sdk.common.internal.qb5
import com.obsatro.online.sdk.common.internal.s71
import com.obsatro.online.sdk.common.internal.tw0
import com.obsatro.online.sdk.common.internal.u05
import com.obsatro.online.sdk.common.internal.xn5

@q05
data class FeedBack(

    @u05("questionCode") val questionCode: String?,
    @u05("value") val value: Double?
) {
    // Used by the deserializer; every bit of the mask stands for one field that was read.
    constructor(
        seen: Int,
        questionCode: String?,
        value: Double?
    ) : this(questionCode, value) {
        // 3 covers bit 1 for questionCode and bit 2 for value, so both must be read even when they
        // are null. A body holding only questionCode gives seen 1, which fails the check.
        if (3 != (seen and 3)) {
            xn5.I0(seen, 3, Serializer.descriptor)
        }
    }

    companion object {
        fun serializer(): aw2<FeedBack> = Serializer

        @JvmStatic
        fun writeSelf(self: FeedBack, output: fk0, serialDesc: g05) {
            output.n(serialDesc, 0, qb5.a, self.questionCode)
            output.n(serialDesc, 1, s71.a, self.value)
        }
    }

    object Serializer : bx1<FeedBack> {

        override fun d(
            encoder: ed1,
            value: FeedBack
        ) {
            val desc = descriptor
            val output = encoder.b(desc)
            writeSelf(value, output, desc)
            output.c(desc)
        }
        /**
         * The names, in this order, match index 0 and index 1 as used in writeSelf and in b.
         */
        val descriptor: d94 = d94("com.tallerio.api.model.request.FeedBack", this, 2).apply {
            j("questionCode", false)
            j("value", false)
        }

        override fun b(decoder: mz0): FeedBack {
            val desc = descriptor
            val composite = decoder.b_5(desc)
            composite.S()
            var questionCode: String? = null
            var value: Double? = null
            var seen = 0
            var reading = true
            while (reading) {
                val index = composite.f(desc)
                when (index) {
                    -1 -> reading = false
                    0 -> {
                        questionCode = composite.s(desc, 0, qb5.a, questionCode)
                        seen = seen or 1
                    }
                    1 -> {
                        // value is read with s71.a, not qb5.a. The index and serializer here must
                        // stay in step with writeSelf and e().
                        value = composite.s(desc, 1, s71.a, value)
                        seen = seen or 2
                    }
                    else -> {
                        // Indices other than 0, 1 or -1 throw rather than being ignored.
                        throw fs5(index)
                    }
                }
            }
            composite.c(desc)
            return FeedBack(
                seen,
                questionCode,
                value
            )
        }

        override fun a(): g05 = descriptor

        override fun c() {}

        override fun e(): Array<aw2<*>> = arrayOf<aw2<*>>(tw0.W(qb5.a), tw0.W(s71.a))

    }

}
