package com.tallerio.myaccount.login_create_account.loginfromwebview

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obsatro.online.sdk.common.internal.EvsResult
import com.obsatro.online.sdk.common.internal.FirebaseRepository
import com.obsatro.online.sdk.common.internal.LandingPageLoader
import com.obsatro.online.sdk.common.internal.LandingPageRepository
import com.obsatro.online.sdk.common.internal.MyPreference
import com.obsatro.online.sdk.common.internal.gr1
import com.tallerio.api.model.LandingPageObject
import com.obsatro.online.sdk.common.internal.loginGoChargeCoroutine2
import com.tallerio.room.AppDatabase
import javax.inject.Provider
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.serialization.encodeToString
import kotlinx.coroutines.launch

/**
 * The web sign-in: trades the code the sign-in page hands back for the app's tokens
 * (loginGoChargeCoroutine2, LoginResultCollector) and keeps the signed-in user. isLoading turns false
 * once that has ended, whatever its outcome.
 */
class LoginWebViewModel(
    val firebaseRepository: FirebaseRepository,
    val landingRepository: LandingPageRepository,
    val prefs: MyPreference,
    val database: AppDatabase,
    val language: String,
    val context: Context
) : ViewModel() {

    val loading = MutableStateFlow(true)
    val isLoading: StateFlow<Boolean> = loading

    val isLoggedIn: Boolean get() = prefs.getApiToken() != null

    /**
     * The tokens of an answer that signed the user in only in part (ErrorAuth), not stored.
     */
    var token: String? = null
    var refreshToken: String? = null

    val stringsProvider = Provider { database.translationDao() }

    /**
     * What the code's exchange came to (LoginResultCollector).
     */
    val eventChannel = Channel<Event>(Channel.UNLIMITED)

    init {
        viewModelScope.launch {
            eventChannel.receiveAsFlow().collect { event ->
                when (event) {
                    Event.Idle -> loading.value = true
                    Event.Success -> loadUser()
                    else -> loading.value = false
                }
            }
        }
    }

    /**
     * The signed-in user, as the start keeps it (local_data_user), from the landing page the start
     * loads; loading ends either way.
     */
    private suspend fun loadUser() {
        LandingPageLoader(landingRepository, language).asFlow<LandingPageObject>().flowOn(Dispatchers.IO)
            .collect { result ->
                if (result is EvsResult.Success) result.data.user?.let {
                    prefs.prefs.edit().putString("local_data_user", gr1.b.encodeToString(it)).apply()
                }
                if (result != EvsResult.Loading) loading.value = false
            }
    }

    fun login(code: String) {
        viewModelScope.launch { loginGoChargeCoroutine2(this@LoginWebViewModel, code) }
    }

    sealed class Event {
        object Idle : Event()
        object Success : Event()
        object ErrorAuth : Event()
        data class Error(val message: String) : Event()
    }

}
