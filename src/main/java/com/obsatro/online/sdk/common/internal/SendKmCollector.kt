/*
 * Maps each result of a kilometre submission flow to an InsertKmViewModel state. Errors with icon
 * "dialog" become a toast; other errors first try to parse the error body as a KmEvResponse and
 * build an error dialog from its last reading, else fall back to a plain error. An expired session
 * signs out without emitting a state.
 */
package com.obsatro.online.sdk.common.internal

import com.google.gson.Gson
import com.tallerio.api.model.responses.KmEvResponse
import com.tallerio.chargingsession.insertkm.InsertKmViewModel
import java.text.SimpleDateFormat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector

class SendKmCollector(
    private val viewModel: InsertKmViewModel
) : FlowCollector<EvsResult<KmEvResponse?>> {
    override suspend fun emit(value: EvsResult<KmEvResponse?>) {
        val result = value
        when (result) {
            is EvsResult.Error -> {
                if (result.icon == "dialog") {
                    val errorString = viewModel.localizeOrNull(result.message) ?: result.error
                    // A null or empty text yields no toast, so this branch may emit nothing.
                    val finalError = if (errorString.isNullOrEmpty()) null else errorString
                    if (finalError != null) {
                        viewModel.state.emit(
                            InsertKmViewModel.State.ShowToast(
                                finalError
                            )
                        )
                    }
                } else {
                    // A missing body skips to the plain error below; malformed JSON makes fromJson
                    // throw out of emit instead.
                    val payload = result.errorBody?.let { Gson().fromJson(it, KmEvResponse::class.java) }
                    if (payload != null) {
                        val resolvedCode = viewModel.localizeOrNull(payload.message?.code)
                        // The dialog is built only when the response code has a translation;
                        // otherwise control falls through to the plain error.
                        if (resolvedCode != null) {
                            val lastKm = payload.lastEvKms
                            val sonId = lastKm?.kms
                            // In the translated template, "XX" becomes kms formatted with zero
                            // decimal digits and "YY" becomes kmsDate as dd-MM-yyyy, or an empty
                            // string when there is no date.
                            val message = EvDataConverter.formatNumberWithDigits(
                                viewModel.context,
                                sonId,
                                0
                            )
                                .let { resolvedCode.replace("XX", it) }
                                .let {
                                    val lastRX = lastKm?.kmsDate
                                    val plainDate = lastRX?.let { date -> SimpleDateFormat("dd-MM-yyyy").format(date) }
                                    it.replace("YY", plainDate ?: "")
                                }
                            viewModel.state.emit(
                                InsertKmViewModel.State.ErrorDialog(
                                    message,
                                    lastKm?.sessionId,
                                    lastKm?.chargerType,
                                    lastKm?.kmsDate
                                )
                            )
                            // Returns so the dialog is not followed by the plain error below.
                            return@emit
                        }
                    }
                    val errorMsg = viewModel.localizeOrNull(result.message) ?: result.error
                    viewModel.state.emit(InsertKmViewModel.State.Error(errorMsg))
                }
            }

            EvsResult.Loading -> viewModel.state.emit(InsertKmViewModel.State.Loading)
            is EvsResult.Success -> viewModel.state.emit(
                InsertKmViewModel.State.Completed(
                    viewModel.localizeOrNull(result.data?.message?.code)
                )
            )

            // With a null context an expired session does nothing.
            EvsResult.SessionExpired -> viewModel.context?.let { context ->
                LogoutListener(
                    context,
                    context
                ).onUpdate()
            }
        }
    }
}
