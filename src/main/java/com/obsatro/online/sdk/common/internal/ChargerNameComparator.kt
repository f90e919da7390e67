/*
 * Orders chargers by name, and compareValues sorts null names before any non-null name.
 */
package com.obsatro.online.sdk.common.internal

import com.tallerio.api.model.Charger
import java.util.Comparator

class ChargerNameComparator : Comparator<Charger> {

    override fun compare(first: Charger, second: Charger): Int {
        return compareValues(first.name, second.name)
    }
}
