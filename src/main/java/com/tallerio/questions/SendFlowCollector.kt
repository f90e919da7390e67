/*
 * Turns each result of the issue-report request into a SendResult event on the view model's
 * sendEvents channel. Errors and successes carry a translated message, and loading becomes
 * SendIdle. An expired session launches a logout in GlobalScope without sending any event.
 */
package com.tallerio.questions

import com.tallerio.api.model.responses.GenericSuccessResponse
import com.obsatro.online.sdk.common.internal.BundleUtils
import com.obsatro.online.sdk.common.internal.EvsResult
import com.obsatro.online.sdk.common.internal.LogoutListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

internal class SendFlowCollector(
    private val model: QuestionsViewModel
): FlowCollector<EvsResult<GenericSuccessResponse>> {
    override suspend fun emit(value: EvsResult<GenericSuccessResponse>) {
        if (value is EvsResult.Error) {

            val translations = model.dataBse.translations()
            // The error message is used as a translation key, with the generic error text as a
            // fallback when that key has no translation.
            val message = BundleUtils.getTranslation(model.context, value.message, translations).ifEmpty {
                BundleUtils.getTranslation(model.context, "generic_errorMessage", translations)
            }

            model.sendEvents.send(QuestionsViewModel.SendResult.ShowError(message))

        } else if(value == EvsResult.Loading) {
            model.sendEvents.send(QuestionsViewModel.SendResult.SendIdle)
        } else if(value is EvsResult.Success) {
            // The response code is looked up directly in the translation map. If the code has no
            // entry, the server's own message is shown instead.
            val message = model.dataBse.translations()[value.data.code] ?: value.data.message

            model.sendEvents.send(QuestionsViewModel.SendResult.Success(message))
        } else if (value == EvsResult.SessionExpired) {
            val context = model.context
            if (context != null) {
                GlobalScope.launch(Dispatchers.IO) { LogoutListener(context, context).onUpdate() }
            }
        }
    }
}
