/*
 * Supplies ViewModel CreationExtras from an owner resolved only when invoked. It returns the
 * owner's default extras when the owner has a default factory, and empty extras otherwise.
 */
package com.obsatro.online.sdk.common.internal

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

internal class CreationExtrasProvider(
  private val owner: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
  override fun invoke(): CreationExtras {
    // Reading the Lazy here defers resolving the owner until extras are requested.
    val currentOwner = owner.value
    return when (currentOwner) {
      is HasDefaultViewModelProviderFactory -> currentOwner.defaultViewModelCreationExtras
      else -> CreationExtras.Empty
    }
  }
}
