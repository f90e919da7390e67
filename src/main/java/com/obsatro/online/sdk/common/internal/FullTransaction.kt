package com.obsatro.online.sdk.common.internal

/** A session of the charging history, under the name the history's page reads it by. */
typealias FullTransaction = com.tallerio.api.model.insight.History
