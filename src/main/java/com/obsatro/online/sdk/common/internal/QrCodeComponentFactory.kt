/*
 * Creates QRCodeComponent view models tied to a saved-state registry owner.
 */
package com.obsatro.online.sdk.common.internal

import android.app.Application
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.savedstate.SavedStateRegistryOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.SavedStateHandle
import com.adyen.checkout.qrcode.QRCodeComponent
import com.obsatro.online.sdk.common.internal.CheckoutConfiguration3

@Suppress("UNCHECKED_CAST")
class QrCodeComponentFactory(
    owner: SavedStateRegistryOwner,
    val application: Application,
    val repository: CheckoutConfiguration3,
    val settings: Settings
) :
    AbstractSavedStateViewModelFactory(owner, null) {

    override fun <T : ViewModel?> create(
        key: String,
        modelClass: Class<T>,
        handle: SavedStateHandle
    ): T {
        // Every request returns a QRCodeComponent built from the handle and the stored
        // application, repository and settings, whatever modelClass asks for; the unchecked cast
        // to T is why the class suppresses UNCHECKED_CAST.
        return QRCodeComponent(handle, application, repository, settings) as T
    }
}
