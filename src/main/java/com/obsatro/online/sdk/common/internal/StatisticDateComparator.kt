/*
 * Orders Insight.Statistic values by start date time, with null dates sorting before any non-null
 * date.
 */
package com.obsatro.online.sdk.common.internal

import com.tallerio.api.model.insight.Insight

class StatisticDateComparator<T> : Comparator<Any?> {
    override fun compare(x: Any?, y: Any?): Int =
        compareValues((x as Insight.Statistic).startDate?.time, (y as Insight.Statistic).startDate?.time)
}
