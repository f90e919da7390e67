package com.obsatro.online.sdk.common.internal

abstract class ObservableProperty<V>(initialValue: V) {
    private var value = initialValue

    fun getValue(property: Property): Any? {
        return value
    }

    /**
     * beforeChange runs before the store, so getValue inside it still returns the old value.
     */
    fun setValue(property: Property, value: Any?) {
        beforeChange(property)
        this.value = value as V
    }

    // Called before a new value is stored; does nothing by default
    open fun beforeChange(property: Property) {
    }

}
