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
import com.obsatro.online.sdk.common.internal.tw0
import com.obsatro.online.sdk.common.internal.u05
import com.obsatro.online.sdk.common.internal.xn5

@q05
data class FirebaseData(

    @u05("token") val token: String?,
    @u05("refreshToken") val refreshToken: String?
) {
    // Used by the deserializer; every bit of the mask stands for one field that was read.
    constructor(
        seen: Int,
        token: String?,
        refreshToken: String?
    ) : this(token, refreshToken) {
        // Both token and refreshToken must have been read. seen 3 passes, while a body with only
        // token gives 1, which goes to xn5.I0 with the expected mask 3.
        if (3 != (seen and 3)) {
            xn5.I0(seen, 3, Serializer.descriptor)
        }
    }

    companion object {
        fun serializer(): aw2<FirebaseData> = Serializer

        @JvmStatic
        fun writeSelf(self: FirebaseData, output: fk0, serialDesc: g05) {
            val stringSerializer = qb5.a
            output.n(serialDesc, 0, stringSerializer, self.token)
            output.n(serialDesc, 1, stringSerializer, self.refreshToken)
        }
    }

    object Serializer : bx1<FirebaseData> {

        override fun d(
            encoder: ed1,
            value: FirebaseData
        ) {
            val desc = descriptor
            val output = encoder.b(desc)
            writeSelf(value, output, desc)
            output.c(desc)
        }
        /**
         * The declaration order fixes index 0 for token and index 1 for refreshToken, matching
         * writeSelf, b and e().
         */
        val descriptor: d94 = d94("com.tallerio.api.model.request.FirebaseData", this, 2).apply {
            j("token", false)
            j("refreshToken", false)
        }

        override fun b(decoder: mz0): FirebaseData {
            val desc = descriptor
            val composite = decoder.b_5(desc)
            composite.S()
            var token: String? = null
            var refreshToken: String? = null
            var seen = 0
            var reading = true
            while (reading) {
                val index = composite.f(desc)
                when (index) {
                    -1 -> reading = false
                    0 -> {
                        token = composite.s(desc, 0, qb5.a, token)
                        // The bit is set whatever value is returned, so a token sent as null still
                        // satisfies the check.
                        seen = seen or 1
                    }
                    1 -> {
                        refreshToken = composite.s(desc, 1, qb5.a, refreshToken)
                        seen = seen or 2
                    }
                    else -> {
                        // Indices other than 0, 1 or -1 throw rather than being skipped.
                        throw fs5(index)
                    }
                }
            }
            composite.c(desc)
            return FirebaseData(
                seen,
                token,
                refreshToken
            )
        }

        override fun a(): g05 = descriptor

        override fun c() {}

        override fun e(): Array<aw2<*>> {
            val stringSerializer = qb5.a
            return arrayOf<aw2<*>>(tw0.W(stringSerializer), tw0.W(stringSerializer))
        }

    }

}
