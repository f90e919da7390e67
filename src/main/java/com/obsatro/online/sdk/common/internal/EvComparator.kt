/*
 * Orders Ev values ascending by usageNumber using compareValues.
 */
package com.obsatro.online.sdk.common.internal

import com.tallerio.api.model.Ev

class EvComparator<T> : Comparator<Ev> {
    override fun compare(first: Ev, second: Ev) = compareValues(first.usageNumber, second.usageNumber)
}
