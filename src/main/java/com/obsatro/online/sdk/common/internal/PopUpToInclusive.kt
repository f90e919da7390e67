/*
 * Makes a popUpTo navigation also remove its target destination.
 */
package com.obsatro.online.sdk.common.internal

import androidx.navigation.PopUpToBuilder

internal object PopUpToInclusive : (PopUpToBuilder) -> Unit {
  public override fun invoke(options: PopUpToBuilder) {
    options.inclusive = true
  }
}
