/*
 * Backs the account screens: it holds the signed-in user in LiveData loaded from preferences, and
 * it runs sign-out, notification settings and contact changes against the server API. Each request
 * is turned into a flow of EvsResult on the IO dispatcher. Each result is mapped to a small sealed
 * state class and reported to the screen through shared flows or unlimited channels. A contact
 * change takes two calls: changePhoneNumber asks for a code, then confirmChange validates it.
 * After that the user is changed, written back to preferences as JSON and published again. Server
 * error messages are used as translation keys, falling back to generic_errorMessage.
 */
package com.tallerio.myaccount

import android.content.Context
import com.tallerio.api.model.Notifications
import com.tallerio.api.model.ReferencePlace
import com.tallerio.api.model.User
import com.tallerio.room.AppDatabase
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obsatro.online.sdk.common.internal.BundleUtils
import com.obsatro.online.sdk.common.internal.FirebaseRepository
import com.obsatro.online.sdk.common.internal.MyPreference
import com.obsatro.online.sdk.common.internal.SupportRepository
import com.obsatro.online.sdk.common.internal.EvRepository
import com.obsatro.online.sdk.common.internal.PreferenceUtils
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import com.obsatro.online.sdk.common.internal.updateNotificationsConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import com.obsatro.online.sdk.common.internal.AbstractFunction
import com.obsatro.online.sdk.common.internal.EvsResult
import com.obsatro.online.sdk.common.internal.LoginRequest
import com.obsatro.online.sdk.common.internal.LogoutListener
import com.obsatro.online.sdk.common.internal.SendPhoneNumberRequest
import com.obsatro.online.sdk.common.internal.FormatUtils
import com.tallerio.api.model.Auth
import com.tallerio.api.model.request.ValidationCodeRequest
import com.tallerio.api.model.responses.GenericSuccessResponse
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.serialization.encodeToString

/**
 * All dependencies come through the constructor; context serves both the translation lookups and
 * both arguments of LogoutListener when a session has expired.
 */
class MyAccountViewModel(
    val repository: FirebaseRepository,
    val settingsRepository: EvRepository,
    val sessionManager: SupportRepository,
    val myPreference: MyPreference,
    val dataBse: AppDatabase,
    val context: Context,
    @JvmField val language: String
) : ViewModel() {
    /**
     * Set at construction and again in refreshUser; a null or empty API token counts as signed
     * out.
     */
    @JvmField
    var isLoggedIn: Boolean = myPreference.getApiToken().isNullOrEmpty().not()

    /**
     * The LiveData objects are created on first access through the factory objects, and lazy hands
     * back the same instance on every later read of user or referencePlaces.
     */
    val userState: Lazy<MutableLiveData<User>> = lazy(UserStateFactory)
    val referencePlaceState: Lazy<MutableLiveData<ReferencePlace>> = lazy(ReferencePlacesStateFactory)

    val user: MutableLiveData<User> get() = userState.value
    val referencePlaces: MutableLiveData<ReferencePlace> get() = referencePlaceState.value

    // Each writable event flow is exposed read-only through the u60 that follows it.
    val _uiEvents = MutableSharedFlow<Any?>()
    /**
     * These flows have no replay and no buffer, so an event emitted while nobody collects is
     * dropped, and emit suspends until every current collector has taken it.
     */
    val uiEvents = _uiEvents.asSharedFlow()
    val _dialogEvents = MutableSharedFlow<Any?>()
    val dialogEvents = _dialogEvents.asSharedFlow()
    val _errors = MutableSharedFlow<Any?>()
    val errors = _errors.asSharedFlow()
    val _feedback = MutableSharedFlow<Any?>()
    val feedback = _feedback.asSharedFlow()
    val _closeEvents = MutableSharedFlow<Any?>()
    val closeEvents = _closeEvents.asSharedFlow()
    val _navigation = MutableSharedFlow<Any?>()
    val navigation = _navigation.asSharedFlow()
    val _deletes = MutableSharedFlow<Any?>()
    val deletes = _deletes.asSharedFlow()
    val _saves = MutableSharedFlow<Any?>()
    val saves = _saves.asSharedFlow()
    val _refreshes = MutableSharedFlow<Any?>()
    val refreshes = _refreshes.asSharedFlow()
    val _logouts = MutableSharedFlow<Any?>()
    val logouts = _logouts.asSharedFlow()

    /**
     * Runs at construction, so user already holds the stored user before any screen observes it.
     */
    init {
        refreshUser()
    }

    /** The text for key, as the phone-number screen shows it. */
    fun getLabel(key: String): String? = localizeOrNull(key)

    /**
     * Looks the key up in the translations table and turns an empty translation into null, which
     * lets callers chain ?: to a fallback key, as the error branches do with generic_errorMessage.
     */
    fun localizeOrNull(key: String): String? =
        BundleUtils.getTranslation(context, key, dataBse.translations()).ifEmpty { null }

    /**
     * Asks the account screen to close the page on top.
     */
    fun back() {
        // Launched because emit suspends; when nothing collects closeEvents, the event is lost.
        viewModelScope.launch { _closeEvents.emit(Unit) }
    }

    /**
     * Signs out on the server: Cleared while the request runs, then Idle once the session is
     * over (also when the server no longer knows the token), or ShowError with the server's
     * message translated.
     */
    fun logout() {
        viewModelScope.launch {
            // The anonymous AbstractFunction wraps the single API call so that asFlow can report
            // it as EvsResult values, which are collected and mapped below.
            object : AbstractFunction() {
                override suspend fun fetch(): Any? = repository.api.service.logout()
            }.asFlow<GenericSuccessResponse>().flowOn(Dispatchers.IO).collect { result ->
                when (result) {
                    EvsResult.Loading -> _uiEvents.emit(ActionState.Cleared)
                    is EvsResult.Success, EvsResult.SessionExpired -> _uiEvents.emit(ActionState.Idle)
                    is EvsResult.Error -> _uiEvents.emit(ActionState.ShowError(
                        localizeOrNull(result.message) ?: localizeOrNull("generic_errorMessage")))
                }
            }
        }
    }

    /** The user's notification settings, once loaded (observeUser). */
    val notifications = MutableStateFlow<Notifications?>(null)

    /** Loads the user's notification settings from the server into notifications. */
    fun observeUser() {
        viewModelScope.launch {
            val response = withContext(Dispatchers.IO) {
                // Any exception becomes null; a null or unsuccessful response leaves notifications
                // unchanged, so collectors keep the last value, which is null at first.
                try { repository.api.service.getNotificationSettings() } catch (e: Exception) { null }
            }
            if (response?.isSuccessful == true) notifications.value = response.body()
        }
    }

    /** Saves the notification settings; the outcome comes as SaveState on feedback. */
    fun saveNotifications(request: Notifications?) {
        // A null request returns at once, without launching anything or emitting any event.
        if (request == null) return
        viewModelScope.launch { updateNotificationsConfig(request) }
    }

    val appContext: Context get() = context

    val database: AppDatabase get() = dataBse

    /**
     * The new e-mail's request (changeEmail) as the e-mail screen shows it, read as logoutState.
     */
    val navigationChannel = Channel<LogoutState>(Channel.UNLIMITED)
    /**
     * receiveAsFlow hands each value to only one collector, and with unlimited capacity send never
     * suspends, so values wait until a screen collects them, unlike the shared flows above.
     */
    val logoutState = navigationChannel.receiveAsFlow()

    /**
     * Private, so refreshState is the only way to read it.
     */
    private val phoneChannel = Channel<RefreshState>(Channel.UNLIMITED)

    /**
     * The new phone number's request (changePhoneNumber): Idle once its code was sent.
     */
    val refreshState = phoneChannel.receiveAsFlow()

    /**
     * The reference places' save (updateReferencePlaces), read as referencePlacesState.
     */
    val refreshChannel = Channel<DeleteState>(Channel.UNLIMITED)
    val referencePlacesState = refreshChannel.receiveAsFlow()

    /**
     * Asks for a code to the new phone number (country code, number) through changeMobile.
     */
    fun changePhoneNumber(phoneNumber: Pair<String?, String>) {
        viewModelScope.launch {
            // The pair's second item, the number, is passed first; a null country code is sent as
            // an empty string, so (null, "600") builds the request with "600" and "".
            LoginRequest(repository, phoneNumber.second, phoneNumber.first ?: "").asFlow<GenericSuccessResponse>()
                .flowOn(Dispatchers.IO).collect { result ->
                    when (result) {
                        // Loading is reported as Refreshed, so the screen sees Refreshed while the
                        // request runs and Idle once it succeeds.
                        EvsResult.Loading -> phoneChannel.send(RefreshState.Refreshed)
                        is EvsResult.Success -> phoneChannel.send(RefreshState.Idle)
                        is EvsResult.Error -> phoneChannel.send(RefreshState.ShowError(
                            localizeOrNull(result.message) ?: localizeOrNull("generic_errorMessage")))
                        // The expired-session handling runs on GlobalScope, which viewModelScope's
                        // cancellation does not stop; nothing is sent to phoneChannel in this
                        // case.
                        EvsResult.SessionExpired -> GlobalScope.launch(Dispatchers.IO) { LogoutListener(context, context).onUpdate() }
                    }
                }
        }
    }

    /**
     * Takes the code sent for a new e-mail or phone number (validateActivationCode); for a phone
     * number the account's number is then set (updateMobilePhone) and its new tokens stored. The
     * outcome comes as SaveState on saves; the user shown and stored takes the new contact.
     */
    fun confirmChange(code: String, email: String?, countryCode: String?, number: String?) {
        viewModelScope.launch {
            object : AbstractFunction() {
                override suspend fun fetch(): Any? =
                    repository.api.service.validateActivationCode(ValidationCodeRequest(code, email, countryCode, number))
            }.asFlow<GenericSuccessResponse>().flowOn(Dispatchers.IO).collect { result ->
                when (result) {
                    // Saving is emitted while validation runs; the closing Idle comes from
                    // storeUser, reached directly or through updateMobilePhone.
                    EvsResult.Loading -> _saves.emit(SaveState.Saving)
                    is EvsResult.Error -> _saves.emit(SaveState.ShowError(
                        localizeOrNull(result.message) ?: localizeOrNull("generic_errorMessage")))
                    EvsResult.SessionExpired -> GlobalScope.launch(Dispatchers.IO) { LogoutListener(context, context).onUpdate() }
                    is EvsResult.Success -> if (number != null) {
                        updateMobilePhone(countryCode, number)
                    } else {
                        user.value?.setEmail(email)
                        storeUser()
                    }
                }
            }
        }
    }

    /**
     * Called from inside confirmChange's collector, so it finishes before that collection
     * continues; Loading and any other result fall to the empty branch, leaving Saving as the last
     * state until success or error.
     */
    private suspend fun updateMobilePhone(countryCode: String?, number: String) {
        SendPhoneNumberRequest(repository, number, countryCode).asFlow<Auth>().flowOn(Dispatchers.IO).collect { result ->
            when (result) {
                is EvsResult.Success -> {
                    // As the sign-in stores them: both tokens before the screen hears of it.
                    myPreference.setApiToken(result.data.token)
                    myPreference.setRefreshToken(result.data.refreshtoken)
                    // The setters are skipped when no user is loaded, but storeUser still runs and
                    // emits Idle.
                    user.value?.setMobile(number)
                    user.value?.setInternationalPrefix(countryCode)
                    storeUser()
                }
                is EvsResult.Error -> _saves.emit(SaveState.ShowError(
                    localizeOrNull(result.message) ?: localizeOrNull("generic_errorMessage")))
                EvsResult.SessionExpired -> GlobalScope.launch(Dispatchers.IO) { LogoutListener(context, context).onUpdate() }
                else -> {}
            }
        }
    }

    /**
     * The user as it now stands, kept as the start keeps it (local_data_user) and shown again.
     */
    private suspend fun storeUser() {
        // Serializes the current user with FormatUtils.json under local_data_user and assigns it
        // back to user, so observers hear of the in-place changes the setters made; apply writes
        // the preference asynchronously.
        user.value?.let {
            myPreference.prefs.edit().putString("local_data_user", FormatUtils.json.encodeToString(it)).apply()
            user.value = it
        }
        // Emitted even when no user is loaded, so a successful validation always ends the Saving
        // state.
        _saves.emit(SaveState.Idle)
    }

    /**
     * Both values are replaced from preferences, so a sign-in or sign-out made elsewhere only
     * shows in isLoggedIn and user after this runs.
     */
    fun refreshUser() {
        isLoggedIn = myPreference.getApiToken().isNullOrEmpty().not()
        user.value = PreferenceUtils.getUser(myPreference)
    }

    /**
     * ShowError's message is null when neither the server's key nor generic_errorMessage has a
     * translation; the same holds for the other ShowError classes here.
     */
    sealed class ActionState {
        object Idle : ActionState()
        object Cleared : ActionState()
        data class ShowError(val message: String?) : ActionState()
    }

    sealed class DialogState {
        object Hidden : DialogState()
        data class ShowDialog(val message: String?) : DialogState()
        object Dismissed : DialogState()
        data class ShowError(val message: String?) : DialogState()
    }

    /**
     * Emitted on saves by confirmChange, updateMobilePhone and storeUser.
     */
    sealed class SaveState {
        object Idle : SaveState()
        object Saving : SaveState()
        data class ShowError(val message: String?) : SaveState()
    }

    sealed class NotificationsState {
        object Loading : NotificationsState()
        data class Success(val notifications: Notifications?) : NotificationsState()
        data class ShowError(val message: String?) : NotificationsState()
    }

    /**
     * Sent through phoneChannel, and read as refreshState, by changePhoneNumber.
     */
    sealed class RefreshState {
        object Idle : RefreshState()
        object Refreshed : RefreshState()
        data class ShowError(val message: String?) : RefreshState()
    }

    sealed class ActionResult {
        object Deleting : ActionResult()
        data class Success(val message: String?) : ActionResult()
        data class ShowError(val message: String?) : ActionResult()
    }

    sealed class DeleteState {
        object Idle : DeleteState()
        object Loading : DeleteState()
        data class ShowError(val message: String?) : DeleteState()
    }

    sealed class ProfileState {
        object Cancelled : ProfileState()
        data class Success(val message: String) : ProfileState()
        data class ShowError(val message: String) : ProfileState()
    }

    /**
     * Element type of navigationChannel and of its flow logoutState.
     */
    sealed class LogoutState {
        object Idle : LogoutState()
        object LoggedOut : LogoutState()
        data class ShowError(val message: String?) : LogoutState()
    }
}
