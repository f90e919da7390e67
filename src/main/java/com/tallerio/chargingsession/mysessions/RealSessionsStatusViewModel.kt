package com.tallerio.chargingsession.mysessions

import android.content.Context
import com.tallerio.api.model.ActivePlace
import com.tallerio.api.model.ChargingSession
import com.tallerio.room.AppDatabase
import com.obsatro.online.sdk.common.internal.c2
import com.obsatro.online.sdk.common.internal.do3
import com.obsatro.online.sdk.common.internal.gb0
import com.obsatro.online.sdk.common.internal.hf1
import com.obsatro.online.sdk.common.internal.mx5
import com.obsatro.online.sdk.common.internal.o14
import com.obsatro.online.sdk.common.internal.u60
import com.obsatro.online.sdk.common.internal.uk3
import com.obsatro.online.sdk.common.internal.ya1

class RealSessionsStatusViewModel(private val connectionRepository: gb0?, myPreference: do3, private val dataBse: AppDatabase, private val context: Context, language: String) :
    mx5() {

    /**
     * Read once at construction, so a token saved later leaves this false until a new instance is
     * made.
     */
    private var hasToken: Boolean = !myPreference.f().isNullOrEmpty()
    /**
     * Also read only once here, so a later change to the preference is not picked up.
     */
    private var currency: String? = myPreference.b()
    var token: String? = null
    private val statusFlowFactory = hf1.K { uk3<String>() }
    private val messageFlowFactory = hf1.K { uk3<String>() }
    private val nameFlowFactory = hf1.K { uk3<String>() }
    private val detailsFlowFactory = hf1.K { uk3<String>() }
    private val sessionFlowFactory = hf1.K { uk3<String>() }
    private val placeFlowFactory = hf1.K { uk3<String>() }
    private val codeFlowFactory = hf1.K { uk3<String>() }
    private val feeFlowFactory = hf1.K { uk3<String>() }
    private val idFlowFactory = hf1.K { uk3<String>() }



    /**
     * The channel stays private so only this class can send; screens read it through the u60
     * wrapper below. The cast is unchecked, so a wrong element type only shows up when an event is
     * read.
     */
    private val sessionsChannel = ya1.Q(0, null, 7) as c2<SessionsResult>
    val sessionsFlow: u60<SessionsResult> = u60(sessionsChannel)

    private val itemsChannel = ya1.Q(0, null, 7) as c2<ItemsResult>
    val itemsFlow: u60<ItemsResult> = u60(itemsChannel)

    private val navigationChannel = ya1.Q(0, null, 7) as c2<NavigationEvent>
    val navigationFlow: u60<NavigationEvent> = u60(navigationChannel)

    private val detailsChannel = ya1.Q(0, null, 7) as c2<DetailsResult>
    val detailsResultFlow: u60<DetailsResult> = u60(detailsChannel)
    private val actionChannel = ya1.Q(0, null, 7) as c2<ActionResult>
    val actionFlow: u60<ActionResult> = u60(actionChannel)

    private val retryChannel = ya1.Q(0, null, 7) as c2<RetryResult>
    val retryFlow: u60<RetryResult> = u60(retryChannel)

    private val messageChannel = ya1.Q(0, null, 7) as c2<MessageResult>
    val messageResultFlow: u60<MessageResult> = u60(messageChannel)


    // Returns null when the lookup yields an empty text.
    fun localizedOrNull(key: String?): String? =
        o14.z1(context, key, dataBse.translationDao()).takeIf { it.isNotEmpty() }


    /**
     * Unchecked cast: the generic type is erased at runtime, so a mismatch surfaces only where a
     * value is used.
     */
    fun nameFlow() = nameFlowFactory.value as uk3<String>

    fun messageFlow() = messageFlowFactory.value as uk3<String>

    fun codeFlow() = codeFlowFactory.value as uk3<String>

    fun statusFlow() = statusFlowFactory.value as uk3<String>



    sealed class SessionsResult {
        object Loading : SessionsResult()

        // The list itself is nullable, so readers must handle both null and empty.
        data class Success(val sessions: List<ChargingSession>?) : SessionsResult()

        data class ShowError(val message: String?) : SessionsResult()
    }
    /**
     * Empty is a separate case from Success, so a screen can show an empty state without
     * inspecting a list.
     */
    sealed class ItemsResult {
        data class Success(val items: List<ActivePlace>) : ItemsResult()

        data class ShowError(val message: String?) : ItemsResult()

        object Empty : ItemsResult()
    }
    sealed class NavigationEvent {
        object Home : NavigationEvent()

        object Dismiss : NavigationEvent()

        object Reload : NavigationEvent()

        object Back : NavigationEvent()


        data class ShowError(val message: String?) : NavigationEvent()
    }

    sealed class DetailsResult {
        /**
         * Only sessionId is required; the other four values may each be null.
         */
        data class Success(val sessionId: String, val chargerType: String?, val evId: String?, val hwId: String?, val plugId: String?) : DetailsResult()

        object Closed : DetailsResult()

        data class OpenBillingProfile(val redirect: String?, val code: String?, val amount: Double?) : DetailsResult()

        data class ShowError(val message: String?) : DetailsResult()
    }

    sealed class ActionResult {
        object Idle : ActionResult()

        object Dismissed : ActionResult()

        data class ShowError(val message: String?) : ActionResult()
    }

    sealed class RetryResult {
        object Idle : RetryResult()

        object Retry : RetryResult()

        data class ShowError(val message: String?) : RetryResult()
    }

    sealed class MessageResult {
        data class Success(val message: String?) : MessageResult()

        data class ShowError(val message: String?) : MessageResult()

        object Cancelled : MessageResult()
    }
}
