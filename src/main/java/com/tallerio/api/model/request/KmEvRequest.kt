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
data class KmEvRequest(

    @u05("kms") val kms: Double?,
    @u05("evID") val evID: String?,
    @u05("chargerType") val chargerType: String?,
    @u05("sessionID") val sessionID: String?,
    @u05("userID") val userID: String?
) {
    // Used by the deserializer; every bit of the mask stands for one field that was read.
    constructor(
        seen: Int,
        kms: Double?,
        evID: String?,
        chargerType: String?,
        sessionID: String?,
        userID: String?
    ) : this(kms, evID, chargerType, sessionID, userID) {
        // 31 is 1+2+4+8+16, one bit for each of the five fields. userID owns 16, so a body missing
        // only userID gives seen 15 and fails. Masking with 0x1f keeps higher bits out of the
        // comparison.
        if (31 != (seen and 0x1f)) {
            xn5.I0(seen, 31, Serializer.descriptor)
        }
    }

    companion object {
        fun serializer(): aw2<KmEvRequest> = Serializer

        @JvmStatic
        fun writeSelf(self: KmEvRequest, output: fk0, serialDesc: g05) {
            // kms is the only field written with s71.a. It has to stay at index 0 to match the
            // descriptor and the branch that reads it in b.
            output.n(serialDesc, 0, s71.a, self.kms)
            val stringSerializer = qb5.a
            output.n(serialDesc, 1, stringSerializer, self.evID)
            output.n(serialDesc, 2, stringSerializer, self.chargerType)
            output.n(serialDesc, 3, stringSerializer, self.sessionID)
            output.n(serialDesc, 4, stringSerializer, self.userID)
        }
    }

    object Serializer : bx1<KmEvRequest> {

        override fun d(
            encoder: ed1,
            value: KmEvRequest
        ) {
            val desc = descriptor
            val output = encoder.b(desc)
            writeSelf(value, output, desc)
            output.c(desc)
        }
        /**
         * The five names fix indices 0 to 4. Adding a field means extending this list, writeSelf,
         * b, e() and both masks together, with the next bit being 0x20.
         */
        val descriptor: d94 = d94("com.tallerio.api.model.request.KmEvRequest", this, 5).apply {
            j("kms", false)
            j("evID", false)
            j("chargerType", false)
            j("sessionID", false)
            j("userID", false)
        }

        override fun b(decoder: mz0): KmEvRequest {
            val desc = descriptor
            val composite = decoder.b_5(desc)
            composite.S()
            var kms: Double? = null
            var evID: String? = null
            var chargerType: String? = null
            var sessionID: String? = null
            var userID: String? = null
            var seen = 0
            var reading = true
            while (reading) {
                val index = composite.f(desc)
                when (index) {
                    -1 -> reading = false
                    0 -> {
                        kms = composite.s(desc, 0, s71.a, kms)
                        seen = seen or 1
                    }
                    1 -> {
                        evID = composite.s(desc, 1, qb5.a, evID)
                        seen = seen or 2
                    }
                    2 -> {
                        chargerType = composite.s(desc, 2, qb5.a, chargerType)
                        seen = seen or 4
                    }
                    3 -> {
                        sessionID = composite.s(desc, 3, qb5.a, sessionID)
                        seen = seen or 8
                    }
                    4 -> {
                        userID = composite.s(desc, 4, qb5.a, userID)
                        // 0x10 is 16, the fifth bit. Any reported field sets its bit, even one
                        // that arrives as null.
                        seen = seen or 0x10
                    }
                    else -> {
                        // Indices above 4, other than -1, throw rather than being skipped.
                        throw fs5(index)
                    }
                }
            }
            composite.c(desc)
            return KmEvRequest(
                seen,
                kms,
                evID,
                chargerType,
                sessionID,
                userID
            )
        }

        override fun a(): g05 = descriptor

        override fun c() {}

        override fun e(): Array<aw2<*>> {
            // The array follows the field indices: the entry built from s71.a comes first for kms,
            // then four built from qb5.a.
            val doubleSerializer = tw0.W(s71.a)
            val stringSerializer = qb5.a
            return arrayOf<aw2<*>>(
                doubleSerializer,
                tw0.W(stringSerializer),
                tw0.W(stringSerializer),
                tw0.W(stringSerializer),
                tw0.W(stringSerializer)
            )
        }

    }

}
