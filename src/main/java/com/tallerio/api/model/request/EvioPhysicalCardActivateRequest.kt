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
data class EvioPhysicalCardActivateRequest(

    @u05("nif") val nif: String?,
    @u05("email") val email: String?,
    @u05("cardNumber") val cardNumber: String?,
    @u05("contractId") val contractId: String?
) {
    // Used by the deserializer; every bit of the mask stands for one field that was read.
    constructor(
        seen: Int,
        nif: String?,
        email: String?,
        cardNumber: String?,
        contractId: String?
    ) : this(nif, email, cardNumber, contractId) {
        // 15 is 1|2|4|8, one bit for each of the four fields. If only nif and email were read,
        // seen is 3, and 3 and 15 is 3, so the check fails and xn5.I0 gets the mask along with the
        // expected 15. Masking with 0xf keeps higher bits out of the comparison.
        if (15 != (seen and 0xf)) {
            xn5.I0(seen, 15, Serializer.descriptor)
        }
    }

    companion object {
        fun serializer(): aw2<EvioPhysicalCardActivateRequest> = Serializer

        @JvmStatic
        fun writeSelf(self: EvioPhysicalCardActivateRequest, output: fk0, serialDesc: g05) {
            val stringSerializer = qb5.a
            output.n(serialDesc, 0, stringSerializer, self.nif)
            output.n(serialDesc, 1, stringSerializer, self.email)
            output.n(serialDesc, 2, stringSerializer, self.cardNumber)
            output.n(serialDesc, 3, stringSerializer, self.contractId)
        }
    }

    object Serializer : bx1<EvioPhysicalCardActivateRequest> {

        override fun d(
            encoder: ed1,
            value: EvioPhysicalCardActivateRequest
        ) {
            val desc = descriptor
            val output = encoder.b(desc)
            writeSelf(value, output, desc)
            output.c(desc)
        }
        /**
         * The four names, in this order, line up with indices 0 to 3 in writeSelf and in the
         * branches of b. Reordering one side alone pairs values with the wrong field.
         */
        val descriptor: d94 = d94("com.tallerio.api.model.request.EvioPhysicalCardActivateRequest", this, 4).apply {
            j("nif", false)
            j("email", false)
            j("cardNumber", false)
            j("contractId", false)
        }

        override fun b(decoder: mz0): EvioPhysicalCardActivateRequest {
            val desc = descriptor
            val composite = decoder.b_5(desc)
            composite.S()
            var nif: String? = null
            var email: String? = null
            var cardNumber: String? = null
            var contractId: String? = null
            var seen = 0
            var reading = true
            while (reading) {
                val index = composite.f(desc)
                // A bit is set whenever its index is reported, whatever value comes back, so a
                // field sent as null still counts as read. A repeated index overwrites the earlier
                // value and leaves seen as it was.
                when (index) {
                    -1 -> reading = false
                    0 -> {
                        nif = composite.s(desc, 0, qb5.a, nif)
                        seen = seen or 1
                    }
                    1 -> {
                        email = composite.s(desc, 1, qb5.a, email)
                        seen = seen or 2
                    }
                    2 -> {
                        cardNumber = composite.s(desc, 2, qb5.a, cardNumber)
                        seen = seen or 4
                    }
                    3 -> {
                        contractId = composite.s(desc, 3, qb5.a, contractId)
                        seen = seen or 8
                    }
                    else -> {
                        // Any index other than 0 to 3 or -1 ends decoding with an exception rather
                        // than being skipped.
                        throw fs5(index)
                    }
                }
            }
            composite.c(desc)
            return EvioPhysicalCardActivateRequest(
                seen,
                nif,
                email,
                cardNumber,
                contractId
            )
        }

        override fun a(): g05 = descriptor

        override fun c() {}

        override fun e(): Array<aw2<*>> {
            val stringSerializer = qb5.a
            return arrayOf<aw2<*>>(
                tw0.W(stringSerializer),
                tw0.W(stringSerializer),
                tw0.W(stringSerializer),
                tw0.W(stringSerializer)
            )
        }

    }

}
