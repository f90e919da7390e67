/*
 * Orders chargers by name using compareValues, so a null name sorts before any non-null name.
 */
package com.obsatro.online.sdk.common.internal

import com.tallerio.api.model.Charger

class ChargerNameComparator2 : Comparator<Charger> {

    override fun compare(
        o1: Charger,
        o2: Charger
    ): Int {
        return compareValues(o1.name, o2.name)
    }
}
