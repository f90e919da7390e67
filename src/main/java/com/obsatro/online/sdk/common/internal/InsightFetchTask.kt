/*
 * Requests insights through the repository's service with the two string arguments and casts the
 * raw result to Insight; any other result fails the cast.
 */
package com.obsatro.online.sdk.common.internal

import com.tallerio.api.model.insight.Insight

class InsightFetchTask(val repository: ApiClient, val first: String, val second: String) : AbstractFunction() {

    override suspend fun fetch(): Any? {
        return repository.service.getInsights(first, second)
    }

    override fun processResult(result: Any?): Insight {
        return result as Insight
    }

}
