package com.obsatro.online.sdk.common.internal

/**
 * Fetches the questions of one type (support topics, report reasons).
 */
class QuestionsByTypeRequest(private val repository: Repository, private val type: String) : AbstractFunction() {
    override suspend fun fetch(): Any? = repository.apiClient.service.getQuestionsByType(type)
}
