package com.tallerio.statistic

import com.tallerio.api.model.insight.Insight
import com.obsatro.online.sdk.common.internal.uk3

/**
 * Lazy initializer; each invoke returns a new uk3 instance.
 */
internal object InsightStateFactory: () -> uk3<Insight>{
    override fun invoke() = uk3<Insight>()

}
