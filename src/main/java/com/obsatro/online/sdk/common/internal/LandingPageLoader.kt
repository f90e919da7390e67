/*
 * Loads a landing page object, using the public endpoint when the account has no networks and the
 * regular endpoint otherwise. It then marks every returned ev as selectable and returns the same
 * object.
 */
package com.obsatro.online.sdk.common.internal

import com.tallerio.api.model.LandingPageObject

class LandingPageLoader(private val source: LandingPageRepository, private val query: String) : AbstractFunction(){
    override suspend fun fetch(): Any? {
        return if (this.source.account.getNetworks().isNullOrEmpty())
            this.source.client.service.getPublicLandingPage(query)
        else
            this.source.client.service.getLandingPageObj(query)
    }

    override fun processResult(result: Any?): Any? {
        return (result as LandingPageObject?)?.run {
            this.evs?.forEach {
                it.isPossibleSelect = true
            }
            this
        }!!
    }
}
