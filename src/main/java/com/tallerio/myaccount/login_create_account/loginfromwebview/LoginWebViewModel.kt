package com.tallerio.myaccount.login_create_account.loginfromwebview

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obsatro.online.sdk.common.internal.BillingProfileRepository
import com.obsatro.online.sdk.common.internal.BundleUtils
import com.obsatro.online.sdk.common.internal.FirebaseRepository
import com.obsatro.online.sdk.common.internal.LandingPageRepository
import com.obsatro.online.sdk.common.internal.MyPreference
import com.obsatro.online.sdk.common.internal.loginGoChargeCoroutine
import com.tallerio.room.AppDatabase
import javax.inject.Provider
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * The web sign-in: trades the code the sign-in page hands back for the app's tokens
 * (loginGoChargeCoroutine, LoginResultCollector); the web sign-in page follows events. isLoading turns
 * false when the exchange fails.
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

    /**
     * Where the sign-in goes, for the web sign-in page (LoginStateCoroutine): loading, the tokens
     * stored (CloseWebView), a partial sign-in (OpenNextStep), the user stored (LoggedIn).
     */
    val eventsChannel = Channel<LoginEvent>(Channel.UNLIMITED)
    val events: Flow<LoginEvent> = eventsChannel.receiveAsFlow()

    /**
     * The signed-in user's cards and billing profile, checked before the user is handed on
     * (VerifyBillingLambda, LoginViewModelCoroutine): Pending, or BillingInfo with the message that
     * asks for them.
     */
    val stateChannel = Channel<State>(Channel.UNLIMITED)
    val billingRepository = BillingProfileRepository(firebaseRepository.api)
    val preferences: MyPreference get() = prefs

    /** The loaded translation of a key, or null. */
    fun getSavedString(key: String): String? =
        BundleUtils.getTranslation(context, key, database.keyValueDao()).ifEmpty { null }

    init {
        viewModelScope.launch {
            eventChannel.receiveAsFlow().collect { event ->
                when (event) {
                    Event.Idle -> {
                        loading.value = true
                        eventsChannel.send(LoginEvent.Loading)
                    }
                    Event.Success -> eventsChannel.send(LoginEvent.CloseWebView)
                    Event.ErrorAuth -> eventsChannel.send(LoginEvent.OpenNextStep)
                    else -> loading.value = false
                }
            }
        }
    }

    fun login(code: String) {
        viewModelScope.launch { loginGoChargeCoroutine(this@LoginWebViewModel, code) }
    }

    sealed class Event {
        object Idle : Event()
        object Success : Event()
        object ErrorAuth : Event()
        data class Error(val message: String) : Event()
    }

    sealed class State {
        object Pending : State()
        data class BillingInfo(val message: String) : State()
    }

    sealed class LoginEvent {
        /**
         * The signed-in user, as the start keeps it (local_data_user); empty when it could not be loaded.
         */
        data class LoggedIn(val data: String) : LoginEvent()
        object Loading : LoginEvent()
        object CloseWebView : LoginEvent()
        object OpenNextStep : LoginEvent()
    }

}
