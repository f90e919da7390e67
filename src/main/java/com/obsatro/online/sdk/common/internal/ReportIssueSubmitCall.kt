package com.obsatro.online.sdk.common.internal

import com.tallerio.api.model.questions.ReportIssue
import com.tallerio.api.model.responses.GenericSuccessResponse

class ReportIssueSubmitCall(
    val storage: ReportSubmitter,
    val issue: ReportIssue
) : SuspendLambda2() {

    override suspend fun performRequest(): Any? =
        (storage.source.evDao as EvDao).reportIssue(issue)

    override fun processResult(result: Any?): GenericSuccessResponse {
        // A null or differently typed result throws at this cast.
        return result as GenericSuccessResponse
    }
}
