package com.obsatro.online.sdk.common.internal

import com.tallerio.api.model.questions.ReportIssue

/**
 * Sends a reported issue about a charger to its host.
 */
class HostIssueReportCall(private val repository: Repository, private val report: ReportIssue) : AbstractFunction() {
    override suspend fun fetch(): Any? = repository.apiClient.service.reportHostIssue(report)
}
