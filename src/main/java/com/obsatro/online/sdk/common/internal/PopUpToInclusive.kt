package com.obsatro.online.sdk.common.internal

internal object PopUpToInclusive : (PopUpOptions) -> Unit {
  public override fun invoke(options: PopUpOptions) {
    // Only the inclusive flag is set; other options keep their values.
    options.inclusive = true
  }
}
