package com.obsatro.online.sdk.common.internal

import com.tallerio.api.model.insight.Insight

class InsightFetchTask(val repository: Repository, val first: String, val second: String) : RepositoryFetchTask() {

    override suspend fun fetch(): Insight {
        return repository.apiClient.evioApiService.getInsights(first, second)
    }

    /**
     * data must be the Insight returned by fetch. Any other type throws ClassCastException.
     */
    override fun transform(data: Any): Insight {
        return data as Insight
    }

}
