package com.tallerio.questions

import com.tallerio.api.model.responses.GenericSuccessResponse
import com.obsatro.online.sdk.common.internal.bi
import com.obsatro.online.sdk.common.internal.dr3
import com.obsatro.online.sdk.common.internal.o14
import com.obsatro.online.sdk.common.internal.o61
import com.obsatro.online.sdk.common.internal.to1
import com.obsatro.online.sdk.common.internal.wz1
import com.obsatro.online.sdk.common.internal.y1

internal class SendFlowCollector(
    private val model: QuestionsViewModel
): to1<dr3<GenericSuccessResponse>> {
    override suspend fun c(value: dr3<GenericSuccessResponse>) {
        if (value is dr3.a) {

            // The error key is translated first, and an empty result falls back to the generic
            // error text.
            val translations = model.dataBse.translations()
            val message = o14.z1(model.context, value.b, translations).ifEmpty {
                o14.z1(model.context, "generic_errorMessage", translations)
            }

            model.sendEvents.send(QuestionsViewModel.SendResult.ShowError(message))

        } else if(value == dr3.b) {
            model.sendEvents.send(QuestionsViewModel.SendResult.SendIdle)
        } else if(value is dr3.c) {
            // A translation keyed by the response code takes priority, and the server's own
            // message is used only when no translation exists.
            val message = model.dataBse.translations()[value.a.code] ?: value.a.message

            model.sendEvents.send(QuestionsViewModel.SendResult.Success(message))
        } else if (value == dr3.d) {
            val context = model.context
            if (context != null) {
                y1.s(bi(context, context), null, wz1.a, o61.b, 2)
            }
        }
    }
}
