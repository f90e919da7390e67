package com.tallerio.myaccount.login_create_account

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.obsatro.online.sdk.common.internal.FirebaseRepository
import com.obsatro.online.sdk.common.internal.MyPreference
import com.tallerio.api.model.User
import com.tallerio.room.AppDatabase
import kotlinx.coroutines.channels.Channel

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
