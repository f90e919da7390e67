package com.tallerio.myaccount.login_create_account

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obsatro.online.sdk.common.internal.AbstractFunction
import com.obsatro.online.sdk.common.internal.AccountRegistrationTask
import com.obsatro.online.sdk.common.internal.BundleUtils
import com.obsatro.online.sdk.common.internal.EvsResult
import com.obsatro.online.sdk.common.internal.FirebaseRepository
import com.obsatro.online.sdk.common.internal.MyPreference
import com.tallerio.api.model.User
import com.tallerio.api.model.request.RegisterAccountResponse
import com.tallerio.api.model.request.ValidationCodeRequest
import com.tallerio.api.model.responses.GenericSuccessResponse
import com.tallerio.room.AppDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * The sign-in and account-creation screens' shared state (scoped to CreateAccountActivity): the
 * user being signed in, and the events the login sends to the screen.
 */
class CreateAccountViewModel(
    val firebaseRepository: FirebaseRepository,
    val preferences: MyPreference,
    val database: AppDatabase,
    val language: String,
    context: Context
) : ViewModel() {

    val context: Context? = context

    /**
     * The user of this flow: the e-mail the login screen starts with.
     */
    var user: User? = null

    var isLoggedIn = false

    /**
     * Whether the device is registered for the signed-in user (its token goes to the private
     * device endpoint) rather than publicly.
     */
    val isRegistered: Boolean get() = preferences.getApiToken() != null

    /**
     * The messaging token last sent to the backend.
     */
    val statusMessage = MutableLiveData<String>()

    val events = Channel<Event>(Channel.UNLIMITED)

    /**
     * Where to go once the device token is sent: a Destination's route.
     */
    val tokenSender = Channel<String>(Channel.UNLIMITED)

    /**
     * Where the forgotten password's recovery code goes: an e-mail, or a phone number with its
     * country code.
     */
    var recoveryEmail: String? = null
    var recoveryCountryCode: String? = null
    var recoveryNumber: String? = null

    fun setRecoveryContact(email: String?, countryCode: String?, number: String?) {
        recoveryEmail = email
        recoveryCountryCode = countryCode
        recoveryNumber = number
    }

    /**
     * The loaded translation of an error key, or null.
     */
    fun findErrorMessage(key: String?): String? = key?.let { database.keyValueDao().get(it) }

    /**
     * The legal documents' folder of this brand on the legal site: the language's.
     */
    val brandPath: String get() = language

    /**
     * The account registerUser created, whose activation code resendCode asks for again.
     */
    var accountId: String? = null

    private val uiStates = Channel<UiState>(Channel.UNLIMITED)

    /**
     * The account's creation as the sign-up form shows it.
     */
    val uiState = uiStates.receiveAsFlow()

    private val activationStates = Channel<UiState>(Channel.UNLIMITED)

    /**
     * The activation code's check (validateCode) as the code screen shows it.
     */
    val activationState = activationStates.receiveAsFlow()

    /**
     * The translation of a server's message key, or the generic error's.
     */
    fun resolveMessage(key: String?): String = BundleUtils.getTranslation(context, key, database.keyValueDao())

    /** The text for key, as the form's click class asks for it. */
    fun translate(key: String?): String = resolveMessage(key)
        .ifEmpty { BundleUtils.getTranslation(context, "generic_errorMessage", database.keyValueDao()) }

    /**
     * Creates the account (registerWL); the server sends its activation code.
     */
    fun registerUser(user: User) {
        viewModelScope.launch {
            AccountRegistrationTask(user, firebaseRepository).asFlow<RegisterAccountResponse>()
                .flowOn(Dispatchers.IO).collect { result ->
                    when (result) {
                        EvsResult.Loading -> uiStates.send(UiState.Loading)
                        is EvsResult.Success -> {
                            accountId = result.data.user.getId()
                            uiStates.send(UiState.Success(resolveMessage(result.data.message?.code)))
                        }
                        is EvsResult.Error -> uiStates.send(UiState.ShowToast(resolveMessage(result.message)))
                        EvsResult.SessionExpired -> uiStates.send(UiState.ShowToast(resolveMessage("server_user_not_valid")))
                    }
                }
        }
    }

    /**
     * Checks the activation code (validateActivationCode); a right one activates the account.
     */
    fun validateCode(request: ValidationCodeRequest) {
        viewModelScope.launch {
            object : AbstractFunction() {
                override suspend fun fetch(): Any? = firebaseRepository.api.service.validateActivationCode(request)
            }.asFlow<GenericSuccessResponse>().flowOn(Dispatchers.IO).collect { result ->
                when (result) {
                    EvsResult.Loading -> activationStates.send(UiState.Loading)
                    is EvsResult.Success -> activationStates.send(UiState.Success(resolveMessage(result.data.code)))
                    is EvsResult.Error -> activationStates.send(UiState.ShowToast(resolveMessage(result.message)))
                    EvsResult.SessionExpired -> activationStates.send(UiState.ShowToast(resolveMessage("server_user_not_valid")))
                }
            }
        }
    }

    sealed class UiState {
        object Loading : UiState()
        data class Success(val message: String) : UiState()
        data class ShowToast(val message: String) : UiState()
        data class ShowMessage(val message: String) : UiState()
    }

    sealed class Event {
        object Loading : Event()
        object LoggedIn : Event()
        object UserNotActive : Event()
        data class ShowError(val message: String) : Event()
        data class ShowMessage(val message: String) : Event()
        data class Error(val message: String) : Event()
        data class Success(val message: String) : Event()
    }

    enum class Destination(val route: String) {
        LoginDone("loginDone"),
        RegistrationDone("registrationDone")
    }
}
