package com.tallerio.myaccount.login_create_account.loginfromwebview

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obsatro.online.sdk.common.internal.AbstractFunction
import com.obsatro.online.sdk.common.internal.ApiClient
import com.obsatro.online.sdk.common.internal.EvsResult
import com.obsatro.online.sdk.common.internal.MyPreference
import com.tallerio.api.model.Auth
import com.tallerio.api.model.request.AuthLoginChargeRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

/**
 * The web sign-in: trades the code the sign-in page hands back for the app's tokens and stores
 * them. isLoading turns false once the exchange has ended, whatever its outcome.
 */
class LoginWebViewModel(
    private val apiClient: ApiClient,
    val preferences: MyPreference,
    val language: String,
    val context: Context
) : ViewModel() {

    private val loading = MutableStateFlow(true)
    val isLoading: StateFlow<Boolean> = loading

    val isLoggedIn: Boolean get() = preferences.getApiToken() != null

    fun login(code: String) {
        viewModelScope.launch {
            object : AbstractFunction() {
                override suspend fun fetch(): Any? =
                    apiClient.service.authenticateGoCharge(AuthLoginChargeRequest(code, null))
            }.asFlow<Auth>().flowOn(Dispatchers.IO).collect { result ->
                when (result) {
                    EvsResult.Loading -> loading.value = true
                    is EvsResult.Success -> {
                        val auth = result.data
                        preferences.setApiToken(auth.token)
                        preferences.setRefreshToken(auth.refreshtoken)
                        preferences.setUserId(auth.id)
                        preferences.prefs.edit().putString("local_data_name", auth.name).apply()
                        loading.value = false
                    }
                    else -> loading.value = false
                }
            }
        }
    }
}
