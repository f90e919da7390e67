package com.tallerio.map

import android.content.Context
import androidx.lifecycle.ViewModel
import com.obsatro.online.sdk.common.internal.ApiClient
import com.obsatro.online.sdk.common.internal.MyPreference
import com.tallerio.room.AppDatabase

/**
 * State of the map screen, shared by MapActivity and its fragments.
 */
class MapViewModel(
    val apiClient: ApiClient,
    val preferences: MyPreference,
    val database: AppDatabase,
    val context: Context
) : ViewModel()
