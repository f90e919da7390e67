package com.tallerio.statistic

import androidx.lifecycle.MutableLiveData
import com.tallerio.api.model.insight.Insight

/**
 * Lazy initializer; each invoke returns a new MutableLiveData instance.
 */
internal object InsightStateFactory: () -> MutableLiveData<Insight>{
    override fun invoke() = MutableLiveData<Insight>()

}
