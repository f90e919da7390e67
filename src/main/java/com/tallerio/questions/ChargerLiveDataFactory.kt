/*
 * Supplies a new empty MutableLiveData of Charger on each call, used as a lazy property
 * initializer.
 */
package com.tallerio.questions

import androidx.lifecycle.MutableLiveData
import com.tallerio.api.model.Charger

internal object ChargerLiveDataFactory: () -> MutableLiveData<Charger> {
    override fun invoke(): MutableLiveData<Charger> {
        return MutableLiveData()
    }

}
