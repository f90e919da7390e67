package com.obsatro.online.sdk.common.internal

/** The call that sends a reported issue (reportEvioIssue), under the name ReportIssueContinuation gives it. */
typealias ReportIssueCall = ReportIssueSubmitCall
