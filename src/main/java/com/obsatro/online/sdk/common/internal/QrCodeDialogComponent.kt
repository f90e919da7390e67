package com.obsatro.online.sdk.common.internal

/**
 * The injector of QrCodeDialogFragment (its Hilt base, QrCodeDialogHiltFragment, asks the fragment's
 * component for it).
 */
interface QrCodeDialogComponent {
    fun inject(fragment: QrCodeDialogFragment)
}
