/*
 * Fetches EV versions for str1 and str2 from the repository, and transform reduces the returned
 * string list with unique() and then latest().
 */
package com.obsatro.online.sdk.common.internal

class LocalFlowMapper(
    private val repository: BrandDataSource,
    private val str1: String,
    private val str2: String
) :
    AbstractFunction() {
    override fun transform(obj: Any?): Any? {
        return (obj as List<String>).unique().latest()
    }

    override suspend fun fetchVersions(): Any? {
        return repository.source.target.getEvVersions(str1, str2)
    }
}
