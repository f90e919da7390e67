package com.tallerio.myaccount

import android.content.Context
import com.tallerio.api.model.Notifications
import com.tallerio.api.model.ReferencePlace
import com.tallerio.api.model.User
import com.tallerio.room.AppDatabase
import com.obsatro.online.sdk.common.internal.af5
import com.obsatro.online.sdk.common.internal.be5
import com.obsatro.online.sdk.common.internal.c2
import com.obsatro.online.sdk.common.internal.do3
import com.obsatro.online.sdk.common.internal.hf1
import com.obsatro.online.sdk.common.internal.mf1
import com.obsatro.online.sdk.common.internal.mx5
import com.obsatro.online.sdk.common.internal.o14
import com.obsatro.online.sdk.common.internal.ol3
import com.obsatro.online.sdk.common.internal.tw0
import com.obsatro.online.sdk.common.internal.u60
import com.obsatro.online.sdk.common.internal.uk3
import com.obsatro.online.sdk.common.internal.ya1

class MyAccountViewModel(
    val repository: ol3,
    val settingsRepository: mf1,
    val sessionManager: be5,
    val myPreference: do3,
    val dataBse: AppDatabase,
    val context: Context,
    val language: String
) : mx5() {
    /**
     * Snapshot taken at construction; refreshUser recomputes it, so any other place that changes
     * the stored value must call refreshUser too.
     */
    var isLoggedIn: Boolean = myPreference.f().isNullOrEmpty().not()

    /**
     * Each factory call yields a fresh holder; the cast throws at construction if the result is
     * not an af5.
     */
    val userState: af5 = hf1.K(UserStateFactory) as af5
    val referencePlaceState: af5 = hf1.K(ReferencePlacesStateFactory) as af5

    /**
     * The cast is unchecked because of generic erasure; a holder with another element type fails
     * only when its value is read.
     */
    val user: uk3<User> get() = userState.getValue() as uk3<User>
    val referencePlaces: uk3<ReferencePlace> get() = referencePlaceState.getValue() as uk3<ReferencePlace>

    // Each writable event flow is exposed read-only through the u60 that follows it.
    val _uiEvents = ya1.Q(0, null, 7) as c2
    val uiEvents = u60(_uiEvents)
    val _dialogEvents = ya1.Q(0, null, 7) as c2
    val dialogEvents = u60(_dialogEvents)
    val _errors = ya1.Q(0, null, 7) as c2
    val errors = u60(_errors)
    val _feedback = ya1.Q(0, null, 7) as c2
    val feedback = u60(_feedback)
    val _closeEvents = ya1.Q(0, null, 7) as c2
    val closeEvents = u60(_closeEvents)
    val _navigation = ya1.Q(0, null, 7) as c2
    val navigation = u60(_navigation)
    val _deletes = ya1.Q(0, null, 7) as c2
    val deletes = u60(_deletes)
    val _saves = ya1.Q(0, null, 7) as c2
    val saves = u60(_saves)
    val _refreshes = ya1.Q(0, null, 7) as c2
    val refreshes = u60(_refreshes)
    val _logouts = ya1.Q(0, null, 7) as c2
    val logouts = u60(_logouts)

    /**
     * Must stay below the userState declaration: initializers run in source order, and refreshUser
     * reads user, which reads userState.
     */
    init {
        refreshUser()
    }

    /**
     * An empty lookup result becomes null so callers can fall back with ?:.
     */
    fun localizeOrNull(key: String): String? =
        o14.z1(context, key, dataBse.c()).ifEmpty { null }

    /**
     * The flag is updated before the new user is pushed, so an observer reacting to user reads a
     * current isLoggedIn.
     */
    fun refreshUser() {
        isLoggedIn = myPreference.f().isNullOrEmpty().not()
        user.k(tw0.Z(myPreference))
    }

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

    /**
     * Unlike the other states, both messages here are non-null.
     */
    sealed class ProfileState {
        object Cancelled : ProfileState()
        data class Success(val message: String) : ProfileState()
        data class ShowError(val message: String) : ProfileState()
    }

    sealed class LogoutState {
        object Idle : LogoutState()
        object LoggedOut : LogoutState()
        data class ShowError(val message: String?) : LogoutState()
    }
}
