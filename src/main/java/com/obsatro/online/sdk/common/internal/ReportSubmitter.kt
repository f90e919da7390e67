package com.obsatro.online.sdk.common.internal

/** The screens' repository over the API client, under the name the call reads it by. */
typealias ReportSubmitter = Repository
