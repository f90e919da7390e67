package com.obsatro.online.sdk.common.internal

import kotlin.reflect.KProperty

abstract class ObservableProperty<V>(initialValue: V) {
    private var value = initialValue

    fun getValue(property: KProperty<*>): Any? {
        return value
    }

    /**
     * beforeChange runs before the store, so getValue inside it still returns the old value.
     */
    fun setValue(property: KProperty<*>, value: Any?) {
        beforeChange(property)
        this.value = value as V
    }

    // Called before a new value is stored; does nothing by default
    open fun beforeChange(property: KProperty<*>) {
    }

}
