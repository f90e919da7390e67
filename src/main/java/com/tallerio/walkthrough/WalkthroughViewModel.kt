/*
 * View model that exposes its MyPreference; the AppDatabase is only a constructor parameter.
 */
package com.tallerio.walkthrough

import androidx.lifecycle.ViewModel
import com.tallerio.room.AppDatabase
import com.obsatro.online.sdk.common.internal.MyPreference

class WalkthroughViewModel(
    val preference: MyPreference,
    dataBse: AppDatabase

) : ViewModel() {


}
