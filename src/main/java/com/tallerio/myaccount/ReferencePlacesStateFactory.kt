/*
 * Creates an empty MutableLiveData for reference places, the lazy initializer of
 * referencePlaceState.
 */
package com.tallerio.myaccount

import com.tallerio.api.model.ReferencePlace
import androidx.lifecycle.MutableLiveData

object ReferencePlacesStateFactory : () -> MutableLiveData<ReferencePlace> {
    override fun invoke(): MutableLiveData<ReferencePlace> = MutableLiveData()
}
