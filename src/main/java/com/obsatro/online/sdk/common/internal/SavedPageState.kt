package com.obsatro.online.sdk.common.internal

import android.os.Bundle

/**
 * Records a page position with optional page data and extras, both null until assigned.
 */
class SavedPageState(val position: Int) {
    var pageData: PageData? = null
    var extras: Bundle? = null
}
