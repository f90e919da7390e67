package com.tallerio.landingpage

import android.content.Context
import androidx.core.content.edit
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tallerio.api.model.Ceme
import com.tallerio.room.AppDatabase
import com.tallerio.room.appdata.AppData
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.messaging.FirebaseMessaging
import com.obsatro.online.sdk.common.internal.bi
import com.obsatro.online.sdk.common.internal.by4
import com.obsatro.online.sdk.common.internal.do3
import com.obsatro.online.sdk.common.internal.dr3
import com.obsatro.online.sdk.common.internal.gr1
import com.obsatro.online.sdk.common.internal.mk
import com.obsatro.online.sdk.common.internal.o14
import com.obsatro.online.sdk.common.internal.ol3
import com.obsatro.online.sdk.common.internal.q75
import com.obsatro.online.sdk.common.internal.s75
import com.obsatro.online.sdk.common.internal.t75
import com.obsatro.online.sdk.common.internal.tw0
import com.obsatro.online.sdk.common.internal.wz1
import com.obsatro.online.sdk.common.internal.y1
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.encodeToString

/**
 * Drives the splash screen: it loads the landing data once, stores what it returns, and emits one
 * navigation state at a time on stateFlow.
 */
class SplashScreenViewModel(
    private val landingRepository: s75,
    private val stateSink: ol3,
    private val myPreference: do3,
    private val dataBse: AppDatabase,
    private val language: String,
    private val context: Context
) : ViewModel() {

    /**
     * ShowError carries text that is already translated. Every other state carries no data.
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
     * This is a rendezvous channel, so each send suspends until a collector takes the state.
     * receiveAsFlow gives each state to only one collector, and states sent before anyone collects
     * wait here rather than being dropped.
     */
    private val stateChannel = Channel<ViewState>()
    val stateFlow = stateChannel.receiveAsFlow()

    /**
     * Returns null instead of an empty string when the key has no translation.
     */
    fun translate(key: String) =
        o14.z1(context, key, dataBse.translationHash()).takeIf { it.isNotEmpty() }

    fun startData() {
        // The language is stored before the request starts, so the stored value already matches at
        // the comparison further down unless something rewrote it in between.
        myPreference.a.edit {
            putString("evio_localLanguage", language)
        }

        viewModelScope.launch {
            q75(landingRepository, language)
                .b()
                .flowOn(Dispatchers.IO)
                .collect { dr ->
                    when (dr) {
                        is dr3.a -> {
                            // This key holds only the latest outcome. A later success overwrites
                            // it with "OK".
                            FirebaseCrashlytics.getInstance()
                                .setCustomKey("splashScreen", "Error:" + dr.a)
                            // This one error key is routed to the update screen instead of an
                            // error message.
                            if (dr.b == "server_need_update_app") {
                                stateChannel.send(ViewState.NeedUpdate)
                            } else {
                                val hash = dataBse.translationHash()
                                stateChannel.send(
                                    ViewState.ShowError(
                                        o14.z1(context, dr.b, hash).ifEmpty {
                                            o14.z1(
                                                context, "generic_errorMessage", hash
                                            )
                                        })
                                )
                            }

                        }

                        dr3.b -> {
                            stateChannel.send(ViewState.Loading)
                        }

                        is dr3.c -> {
                            FirebaseCrashlytics.getInstance().setCustomKey("splashScreen", "OK")
                            val parsed = dr.a
                            val tarrifTeslaDouble = parsed.tariffTesla?.value
                            if (tarrifTeslaDouble != null) {
                                myPreference.a.edit {
                                    // The double is narrowed to a float for storage, so very
                                    // precise tariffs lose digits.
                                    putFloat(
                                        "teslaTariff",
                                        tarrifTeslaDouble.toFloat()
                                    )
                                }
                            }

                            // The order sets precedence: update first, then password change, then
                            // normal startup. Neither of the first two stores any user data.
                            if (parsed.needUpdate == true) {
                                stateChannel.send(ViewState.NeedUpdate)
                            } else {
                                if (parsed.needChangePassword == true) {
                                    stateChannel.send(ViewState.ShowOnboarding)
                                } else {

                                    FirebaseMessaging.getInstance().token.addOnCompleteListener(
                                        t75(
                                            this@SplashScreenViewModel, parsed.user != null
                                        )
                                    )


                                    if (parsed.user != null) {
                                        // With no id, the analytics and crash ids are left unset,
                                        // but the rest of the user data is still stored below.
                                        parsed.user.id?.let {
                                            FirebaseAnalytics.getInstance(context).setUserId(it)
                                            FirebaseCrashlytics.getInstance().setUserId(it)
                                            FirebaseCrashlytics.getInstance().setCustomKey("id", it)
                                            by4.b().d(mk(it, 1))
                                        }

                                        myPreference.a.edit {
                                            putString(
                                                "local_data_user",
                                                gr1.b.encodeToString(parsed.user)
                                            )
                                        }

                                        myPreference.m(parsed.user.id)
                                        parsed.user.favorites?.let { favourites ->
                                            myPreference.h(
                                                gr1.a(
                                                    favourites
                                                )
                                            )
                                        }


                                        dataBse.appDataDao().insert(AppData(null, null))
                                        dataBse.appDataDao().insertUser(
                                            id = parsed.user.userId,
                                            name = parsed.user.name,
                                            image = parsed.user.imageContent,
                                            accessType = parsed.user.accessType,
                                            clientType = parsed.user.clientType,
                                        )

                                        parsed.user.userPackage?.let { up ->
                                            dataBse.appDataDao().insertUserPackage(
                                                chargersGroupsLimit = up.chargersGroupsLimit,
                                                chargersLimit = up.chargersLimit,
                                                chargingAreasLimit = up.chargingAreasLimit,
                                                comparatorLimit = up.comparatorLimit,
                                                driversLimit = up.driversLimit,
                                                evioBoxLimit = up.evioBoxLimit,
                                                evsLimit = up.evsLimit,
                                                fleetsLimit = up.fleetsLimit,
                                                groupOfDriversLimit = up.groupOfDriversLimit,
                                                packageName = up.packageName,
                                                packageType = up.packageType,
                                                rfidCardsLimit = up.rfidCardsLimit,
                                                routerLimit = up.routerLimit,
                                                searchChargersLimit = up.searchChargersLimit,
                                                searchLocationsLimit = up.searchLocationsLimit,
                                                tariffsLimit = up.tariffsLimit,
                                                userInChargerGroupsLimit = up.userInChargerGroupsLimit
                                            )
                                        }

                                        // A blocked user's data has already been persisted at this
                                        // point. Returning skips the EV, contract and translation
                                        // steps, but the flow keeps being collected.
                                        if (parsed.user.blocked == true) {
                                            stateChannel.send(ViewState.ShowWelcome)
                                            return@collect
                                        }
                                    }
                                    // These run whether or not a user came back.
                                    parsed.evs?.let {
                                        tw0.L0(myPreference, it)
                                    }
                                    parsed.contracts?.let {
                                        tw0.K0(myPreference, it)
                                    }
                                    parsed.evioCeme?.let {
                                        val dataModel = Ceme(it)
                                        myPreference.a.edit {
                                            putString(
                                                "local_data_cemeEvio",
                                                gr1.b.encodeToString(dataModel)
                                            )
                                        }
                                    }

                                    val currentLanguage = language
                                    // The default "en" is used only when nothing was stored. The
                                    // key is written whenever it differs, so it always ends equal
                                    // to the current language.
                                    val localLanguage = myPreference.a
                                        .getString("evio_localLanguage", "en")!!
                                    if (currentLanguage != localLanguage) {
                                        myPreference.a.edit {
                                            putString("evio_localLanguage", currentLanguage)
                                        }
                                    }
                                    val currentHash = parsed.language?.translationHash
                                    // A stored empty string is read as null. This way a hash saved
                                    // as "" by a load with no server hash compares equal to a null
                                    // server hash.
                                    val localHash = myPreference.a.getString(
                                        "evio_api_translationsHashKey", ""
                                    )?.ifEmpty { null }

                                    // Translations reload when the server hash differs from the
                                    // stored one, or when the local table is empty even if the
                                    // hashes match.
                                    if (currentHash != localHash || dataBse.translationHash()
                                            .isEmpty()
                                    ) {
                                        // Loading runs in its own coroutine so collection is not
                                        // held up. Routing happens only after a successful load.
                                        viewModelScope.launch {
                                            getTransactions(
                                                splashScreenViewModel = this@SplashScreenViewModel,
                                                language = language,
                                                hash = parsed.language?.translationHash
                                            )
                                        }

                                    } else {
                                        routeStartup(this@SplashScreenViewModel)
                                    }
                                }
                            }
                        }

                        dr3.d -> {
                            FirebaseCrashlytics.getInstance().setCustomKey("splashScreen", "UserNotValid")
                            // This branch sends no state of its own.
                            y1.s(
                                bi(context, context), null, wz1.a, Dispatchers.IO, 2
                            )
                        }

                    }
                }
        }
    }

    companion object {
        private suspend fun getTransactions(
            splashScreenViewModel: SplashScreenViewModel, language: String, hash: String?
        ) {
            // Any other result is ignored: nothing is stored and no state is sent.
            when (val result = splashScreenViewModel.landingRepository.loadTranslations()) {
                is dr3.c -> {
                    splashScreenViewModel.dataBse.translateDao()
                        .apply {
                            // The old rows are cleared first, so the table only ever holds the
                            // language just loaded.
                            deleteAll()
                            insertAll(result.a.localizedText.map { loc ->
                                Translate(
                                    id = loc.id,
                                    messageId = loc.messageId,
                                    res = loc.res,
                                    value = o14.translateLocale(loc, language),
                                    language = language
                                )
                            })
                        }
                    splashScreenViewModel.myPreference.a.edit {
                        putString("evio_localLanguage", language)
                    }
                    // A null hash is stored as "". That reads back as null at the comparison
                    // above, so it matches a null server hash next time.
                    val translationsHash = hash ?: ""
                    splashScreenViewModel.myPreference.a.edit {
                        putString(
                            "evio_api_translationsHashKey", translationsHash
                        )
                    }
                    routeStartup(splashScreenViewModel)
                }

                is dr3.a -> {
                    // On failure, this falls back to locally stored resources for the language. If
                    // there are none, the existing translations are kept.
                    val locale = splashScreenViewModel.dataBse.localRessourceDao().getById(language)
                    if (locale != null) {
                        splashScreenViewModel.dataBse.translateDao()
                            .apply {
                                deleteAll()
                                insertAll(locale.map { loc ->
                                    Translate(
                                        id = loc.id,
                                        res = loc.res,
                                        messageId = loc.messageId,
                                        value = o14.translateLocale(loc, language),
                                        language = loc.language
                                    )
                                })
                            }
                    }
                    // The hash is saved even though the fallback may not match it. The next start
                    // then skips reloading unless the table is empty.
                    hash?.let {
                        splashScreenViewModel.myPreference.a.edit {
                            putString("evio_localLanguage", language)
                        }
                        val translationsHash = hash
                        splashScreenViewModel.myPreference.a.edit {
                            putString("evio_api_translationsHashKey", translationsHash)
                        }
                    }
                }

                else -> Unit
            }
        }

        /**
         * Routing reads only the stored token: present means LoginRequired, otherwise a route
         * state followed by Ready.
         */
        private suspend fun routeStartup(splashScreenViewModel: SplashScreenViewModel) {
            val token = splashScreenViewModel.myPreference.f()
            // Null and empty tokens are treated alike.
            if (!token.isNullOrEmpty()) {
                splashScreenViewModel.stateChannel.send(ViewState.LoginRequired)
            } else {
                // Always true, so GoToHome is never sent.
                if ("goCharge" == "goCharge") {
                    splashScreenViewModel.stateChannel.send(ViewState.GoToCharge)
                } else {
                    splashScreenViewModel.stateChannel.send(ViewState.GoToHome)
                }
                // Because the channel is a rendezvous, this send waits until the route state above
                // has been received.
                splashScreenViewModel.stateChannel.send(ViewState.Ready)
            }
        }
    }
}
