/*
 * Drives the splash screen: startData loads a landing-page payload as a flow of results, stores
 * the user, vehicle, contract and tariff data it carries in shared preferences and the Room
 * database, and turns each result into a ViewState sent through a channel the screen collects. A
 * successful result either picks a screen at once (update, onboarding, blocked user) or goes on to
 * a translation check. When the stored translation hash differs from the server's, or the
 * translation table is empty, getTransactions reloads the texts before routeStartup picks the next
 * screen. Preferences keep the language and hash between starts, and the next launch compares
 * against them.
 */
package com.tallerio.landingpage

import android.content.Context
import androidx.core.content.edit
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tallerio.api.model.Ceme
import com.tallerio.api.model.LandingPageObject
import com.tallerio.room.AppDatabase
import com.tallerio.room.appdata.AppData
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.messaging.FirebaseMessaging
import com.obsatro.online.sdk.common.internal.BundleUtils
import com.obsatro.online.sdk.common.internal.EvsResult
import com.obsatro.online.sdk.common.internal.FirebaseRepository
import com.obsatro.online.sdk.common.internal.FormatUtils
import com.obsatro.online.sdk.common.internal.LandingPageLoader
import com.obsatro.online.sdk.common.internal.LandingPageRepository
import com.obsatro.online.sdk.common.internal.LogoutListener
import com.obsatro.online.sdk.common.internal.MyPreference
import com.obsatro.online.sdk.common.internal.PreferenceUtils
import com.obsatro.online.sdk.common.internal.SplashTokenCallback
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.encodeToString

/**
 * language is the language requested from the server and stored as evio_localLanguage; context
 * serves translation lookups, Firebase Analytics and logout.
 */
class SplashScreenViewModel(
    val landingRepository: LandingPageRepository,
    val stateSink: FirebaseRepository,
    val preferences: MyPreference,
    val dataBse: AppDatabase,
    val language: String,
    val context: Context
) : ViewModel() {

    /**
     * The splash can lead to any of these screens, and it also reports Loading and ShowError for
     * the load itself; ShowError carries text that has already been translated.
     */
    sealed class ViewState {
        object ShowWelcome : ViewState()
        object ShowOnboarding : ViewState()
        object GoToHome : ViewState()
        object GoToCharge : ViewState()
        object Ready : ViewState()
        object LoginRequired : ViewState()
        object NeedUpdate : ViewState()
        data class ShowError(val errorMessage: String) : ViewState()
        object Loading : ViewState()
    }

    /**
     * A rendezvous channel: each send suspends until a collector takes the value, so the load and
     * routing steps pause while no screen is collecting. receiveAsFlow hands each state to one
     * collector only, so a second collector would split the states rather than see all of them.
     */
    private val stateChannel = Channel<ViewState>()
    val stateFlow = stateChannel.receiveAsFlow()

    /**
     * Returns null instead of an empty text, so callers can fall back with the elvis operator.
     */
    fun translate(key: String) =
        BundleUtils.getTranslation(context, key, dataBse.translationHash()).takeIf { it.isNotEmpty() }

    /**
     * Each call starts a new collection. The language is saved before anything is fetched.
     */
    fun startData() {
        preferences.prefs.edit {
            putString("evio_localLanguage", language)
        }

        viewModelScope.launch {
            // flowOn moves only the loader's upstream work to IO; the collect block, with its
            // database calls and sends, runs in viewModelScope's context.
            LandingPageLoader(landingRepository, language)
                .asFlow<LandingPageObject>()
                .flowOn(Dispatchers.IO)
                .collect { dr ->
                    when (dr) {
                        is EvsResult.Error -> {
                            FirebaseCrashlytics.getInstance()
                                .setCustomKey("splashScreen", "Error:" + dr.error)
                            // This one message means the app version is refused, so it routes to
                            // the update screen instead of showing an error.
                            if (dr.message == "server_need_update_app") {
                                stateChannel.send(ViewState.NeedUpdate)
                            } else {
                                val hash = dataBse.translationHash()
                                // dr.message is used as a translation key; when it has no text,
                                // for example an unknown code, the generic error message is shown
                                // instead.
                                stateChannel.send(
                                    ViewState.ShowError(
                                        BundleUtils.getTranslation(context, dr.message, hash).ifEmpty {
                                            BundleUtils.getTranslation(
                                                context, "generic_errorMessage", hash
                                            )
                                        })
                                )
                            }

                        }

                        EvsResult.Loading -> {
                            stateChannel.send(ViewState.Loading)
                        }

                        is EvsResult.Success -> {
                            FirebaseCrashlytics.getInstance().setCustomKey("splashScreen", "OK")
                            val parsed = dr.data
                            // Stored as a Float, so the Double loses precision beyond about seven
                            // significant digits; when the tariff is absent, the earlier saved
                            // value stays.
                            val tarrifTeslaDouble = parsed.tariffTesla?.value
                            if (tarrifTeslaDouble != null) {
                                preferences.prefs.edit {
                                    putFloat(
                                        "teslaTariff",
                                        tarrifTeslaDouble.toFloat()
                                    )
                                }
                            }

                            // Update is checked before password change, and both stop handling
                            // before any user data, token request or routing.
                            if (parsed.needUpdate == true) {
                                stateChannel.send(ViewState.NeedUpdate)
                            } else {
                                if (parsed.needChangePassword == true) {
                                    stateChannel.send(ViewState.ShowOnboarding)
                                } else {

                                    // The token request completes later on its own, and its
                                    // callback is told only whether a user came with the payload.
                                    // The routing below does not wait for it.
                                    FirebaseMessaging.getInstance().token.addOnCompleteListener(
                                        SplashTokenCallback(
                                            this@SplashScreenViewModel, parsed.user != null
                                        )
                                    )


                                    val user = parsed.user
                                    if (user != null) {
                                        // A null id skips the Firebase tagging, but
                                        // preferences.setUserId below still receives the null id.
                                        user.getId()?.let {
                                            FirebaseAnalytics.getInstance(context).setUserId(it)
                                            FirebaseCrashlytics.getInstance().setUserId(it)
                                            FirebaseCrashlytics.getInstance().setCustomKey("id", it)
                                                                                    }

                                        preferences.prefs.edit {
                                            putString(
                                                "local_data_user",
                                                FormatUtils.json.encodeToString(user)
                                            )
                                        }

                                        preferences.setUserId(user.getId())
                                        // Favourites are written only when present, so a missing
                                        // list keeps the one saved earlier.
                                        user.getFavorites()?.let { favourites ->
                                            preferences.setChargersFavourite(
                                                FormatUtils.json.encodeToString(
                                                    favourites
                                                )
                                            )
                                        }


                                        // An SQL update changes only rows that already exist, so a
                                        // row is inserted first for updateUserInfo and
                                        // updateLimits to write into. What happens when a row
                                        // already exists depends on the DAO's conflict rule.
                                        dataBse.appDataDao().insert(AppData(null, null))
                                        dataBse.appDataDao().updateUserInfo(
                                            user.getUserId(),
                                            user.getName(),
                                            user.getImageContent(),
                                            user.getAccessType(),
                                            user.getClientType(),
                                        )

                                        // Limits are written only when the user has a package;
                                        // otherwise the earlier limits stay.
                                        user.getUserPackage()?.let { up ->
                                            dataBse.appDataDao().updateLimits(
                                                up.chargersGroupsLimit,
                                                up.chargersLimit,
                                                up.chargingAreasLimit,
                                                up.comparatorLimit,
                                                up.driversLimit,
                                                up.evioBoxLimit,
                                                up.evsLimit,
                                                up.fleetsLimit,
                                                up.groupOfDriversLimit,
                                                up.packageName,
                                                up.packageType,
                                                up.rfidCardsLimit,
                                                up.routerLimit,
                                                up.searchChargersLimit,
                                                up.searchLocationsLimit,
                                                up.tariffsLimit,
                                                up.userInChargerGroupsLimit
                                            )
                                        }

                                        // A blocked user is sent to the welcome screen.
                                        // return@collect ends handling of this result, so EVs,
                                        // contracts, CEME data and translations are not saved and
                                        // routeStartup does not run, though the user data above is
                                        // already stored.
                                        if (user.getBlocked() == true) {
                                            stateChannel.send(ViewState.ShowWelcome)
                                            return@collect
                                        }
                                    }
                                    // These are saved whether or not the payload has a user; a
                                    // null field leaves the earlier saved data untouched.
                                    parsed.evs?.let {
                                        PreferenceUtils.saveMyEvs(preferences, it)
                                    }
                                    parsed.contracts?.let {
                                        PreferenceUtils.saveMyContracts(preferences, it)
                                    }
                                    parsed.evioCeme?.let {
                                        val dataModel = Ceme(it)
                                        preferences.prefs.edit {
                                            putString(
                                                "local_data_cemeEvio",
                                                FormatUtils.json.encodeToString(dataModel)
                                            )
                                        }
                                    }

                                    // The stored language was set to language at the start of
                                    // startData, so this write runs only if the preference was
                                    // changed in between.
                                    val currentLanguage = language
                                    val localLanguage = preferences.prefs
                                        .getString("evio_localLanguage", "en")!!
                                    if (currentLanguage != localLanguage) {
                                        preferences.prefs.edit {
                                            putString("evio_localLanguage", currentLanguage)
                                        }
                                    }
                                    // A stored empty hash is read as null so that it matches a
                                    // missing server hash. Server null with nothing stored counts
                                    // as equal, and the texts then reload only if the table is
                                    // empty. Server a1 with stored b2 always reloads.
                                    val currentHash = parsed.language?.translationHash
                                    val localHash = preferences.prefs.getString(
                                        "evio_api_translationsHashKey", ""
                                    )?.ifEmpty { null }

                                    if (currentHash != localHash || dataBse.translationHash()
                                            .isEmpty()
                                    ) {
                                        // Loading runs in its own coroutine so collection is not
                                        // held up. Routing happens once the load succeeds or fails.
                                        viewModelScope.launch {
                                            // The server hash is saved only after the load
                                            // returns, so a start interrupted before then repeats
                                            // the check next time.
                                            getTransactions(
                                                splashScreenViewModel = this@SplashScreenViewModel,
                                                language = language,
                                                hash = parsed.language?.translationHash
                                            )
                                        }

                                    } else {
                                        // Hashes match and texts exist, so routing goes on at
                                        // once.
                                        routeStartup(this@SplashScreenViewModel)
                                    }
                                }
                            }
                        }

                        // No state is sent here. Logout runs in GlobalScope on IO, so it is not
                        // cancelled when the ViewModel is cleared.
                        EvsResult.SessionExpired -> {
                            FirebaseCrashlytics.getInstance().setCustomKey("splashScreen", "UserNotValid")
                            GlobalScope.launch(Dispatchers.IO) {
                                LogoutListener(context, context).onUpdate()
                            }
                        }

                    }
                }
        }
    }

    companion object {
        /**
         * Loads the translations for the language and routes afterwards on Success or Error. Any
         * other result ends here with no state sent, and the screen keeps waiting.
         */
        private suspend fun getTransactions(
            splashScreenViewModel: SplashScreenViewModel, language: String, hash: String?
        ) {
            when (val result = splashScreenViewModel.landingRepository.loadTranslations(language)) {
                is EvsResult.Success -> {
                    // Each key is written over, so the table holds the texts of the language just
                    // loaded.
                    splashScreenViewModel.dataBse.keyValueDao()
                        .setAll(result.data.flatMap { it.translations.orEmpty() })
                    // The language is stored after the texts are written, so the language and hash
                    // in preferences describe the same load.
                    splashScreenViewModel.preferences.prefs.edit {
                        putString("evio_localLanguage", language)
                    }
                    // A missing hash is saved as empty, which the next start reads back as null.
                    val translationsHash = hash ?: ""
                    splashScreenViewModel.preferences.prefs.edit {
                        putString(
                            "evio_api_translationsHashKey", translationsHash
                        )
                    }
                    routeStartup(splashScreenViewModel)
                }

                is EvsResult.Error -> {
                    // On failure the existing translations are kept; texts not loaded fall back to
                    // the app's string resources. The hash is saved even though the stored texts
                    // may not match it. The next start then skips reloading unless the table is
                    // empty.
                    hash?.let {
                        splashScreenViewModel.preferences.prefs.edit {
                            putString("evio_localLanguage", language)
                        }
                        val translationsHash = hash
                        splashScreenViewModel.preferences.prefs.edit {
                            putString("evio_api_translationsHashKey", translationsHash)
                        }
                    }
                    // Routing follows even when the load failed and no hash was given, so a start
                    // without new translations still leaves the splash.
                    routeStartup(splashScreenViewModel)
                }

                else -> Unit
            }
        }

        /**
         * With a stored API token, only LoginRequired is sent and Ready is not. Without one,
         * GoToCharge and then Ready are sent in that order, and each send waits for the collector.
         */
        private suspend fun routeStartup(splashScreenViewModel: SplashScreenViewModel) {
            val token = splashScreenViewModel.preferences.getApiToken()
            if (!token.isNullOrEmpty()) {
                splashScreenViewModel.stateChannel.send(ViewState.LoginRequired)
            } else {
                // Always true, so GoToHome is never sent.
                if ("goCharge" == "goCharge") {
                    splashScreenViewModel.stateChannel.send(ViewState.GoToCharge)
                } else {
                    splashScreenViewModel.stateChannel.send(ViewState.GoToHome)
                }
                splashScreenViewModel.stateChannel.send(ViewState.Ready)
            }
        }
    }
}
