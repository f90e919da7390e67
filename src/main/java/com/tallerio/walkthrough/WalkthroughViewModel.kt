package com.tallerio.walkthrough

import androidx.lifecycle.ViewModel
import com.tallerio.room.AppDatabase
import com.obsatro.online.sdk.common.internal.do3

/**
 * Only preference is kept as a property; dataBse is a plain constructor parameter and is
 * unreachable after construction.
 */
class WalkthroughViewModel(
    val preference: do3,
    dataBse: AppDatabase

) : ViewModel() {


}
