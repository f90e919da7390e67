/*
 * Submits one issue report through the submitter's API service; processResult casts the reply to a
 * success response and fails on any other type.
 */
package com.obsatro.online.sdk.common.internal

import com.tallerio.api.model.questions.ReportIssue
import com.tallerio.api.model.responses.GenericSuccessResponse

class ReportIssueSubmitCall(
    val storage: ReportSubmitter,
    val issue: ReportIssue
) : AbstractFunction() {

    override suspend fun fetch(): Any? =
        storage.apiClient.service.reportEvioIssue(issue)

    override fun processResult(result: Any?): GenericSuccessResponse {
        return result as GenericSuccessResponse
    }
}
