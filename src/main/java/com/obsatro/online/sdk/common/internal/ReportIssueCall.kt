package com.obsatro.online.sdk.common.internal

import com.tallerio.api.model.questions.ReportIssue

/**
 * Sends a reported issue about a charger of the app's own network (reportEvioIssue).
 */
class ReportIssueCall(private val repository: Repository, private val report: ReportIssue) : AbstractFunction() {
    override suspend fun fetch(): Any? = repository.apiClient.service.reportEvioIssue(report)
}
