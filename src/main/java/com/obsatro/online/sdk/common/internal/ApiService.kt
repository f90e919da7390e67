/*
 * Declares every HTTP call the SDK makes to its backend as a suspend method, and Retrofit
 * generates the implementation from the annotations. Each call's path, query string and JSON body
 * come from those annotations and the arguments. Every method returns a Retrofit Response, so a
 * non-2xx status arrives as a value the caller must check with isSuccessful before reading body(),
 * while network failures are still thrown from the suspend call. The interface holds no state, and
 * calls are independent except where one call's result feeds another's arguments, as the EV brand,
 * model and version lookups do.
 */
package com.obsatro.online.sdk.common.internal

import com.adyen.checkout.components.model.PaymentMethodsApiResponse
import com.tallerio.api.model.ActivePlace
import com.tallerio.api.model.AddEvResponse
import com.tallerio.api.model.Auth
import com.tallerio.api.model.BillingProfile
import com.tallerio.api.model.Card
import com.tallerio.api.model.Charger
import com.tallerio.api.model.ChargerFavourite
import com.tallerio.api.model.ChargerSessionSummary
import com.tallerio.api.model.ChargingSession
import com.tallerio.api.model.Contract
import com.tallerio.api.model.CountryKeyboard
import com.tallerio.api.model.Ev
import com.tallerio.api.model.FilterMap
import com.tallerio.api.model.Fleet
import com.tallerio.api.model.HistoryMovementPlafond
import com.tallerio.api.model.LandingPageObject
import com.tallerio.api.model.Notifications
import com.tallerio.api.model.Place
import com.tallerio.api.model.TariffOcpi
import com.tallerio.api.model.Translation
import com.tallerio.api.model.User
import com.tallerio.api.model.Wallet
import com.tallerio.api.model.insight.History
import com.tallerio.api.model.insight.Insight
import com.tallerio.api.model.questions.Question
import com.tallerio.api.model.questions.ReportIssue
import com.tallerio.api.model.request.AuthLoginChargeRequest
import com.tallerio.api.model.request.CardAdyenRequest
import com.tallerio.api.model.request.ChangePasswordRequest
import com.tallerio.api.model.request.ChargerImageRequest
import com.tallerio.api.model.request.ConnectionStationRequest
import com.tallerio.api.model.request.DeleteEvRequest
import com.tallerio.api.model.request.EvioPhysicalCardActivateRequest
import com.tallerio.api.model.request.FirebaseData
import com.tallerio.api.model.request.KmEvRequest
import com.tallerio.api.model.request.MobilePhoneRequest
import com.tallerio.api.model.request.NotifyMeRequest
import com.tallerio.api.model.request.OcpiOpoTariffsRequest
import com.tallerio.api.model.request.PaymentCardRequest
import com.tallerio.api.model.request.PhysicalCardRequest
import com.tallerio.api.model.request.QuestionRequest
import com.tallerio.api.model.request.RegisterAccountResponse
import com.tallerio.api.model.request.SupportRequest
import com.tallerio.api.model.request.TariffOcpiRequest
import com.tallerio.api.model.request.ValidationCodeRequest
import com.tallerio.api.model.request.WalletMbWayRequest
import com.tallerio.api.model.request.WalletSendSmsReferenceRequest
import com.tallerio.api.model.responses.ActiveNetworksResponse
import com.tallerio.api.model.responses.ChargingSessionInfoListResponse
import com.tallerio.api.model.responses.ConnectionResponse
import com.tallerio.api.model.responses.GenericSuccessResponse
import com.tallerio.api.model.responses.InvoiceDocumentResponse
import com.tallerio.api.model.responses.KmEvResponse
import com.tallerio.api.model.responses.MobieTariffPriceResponse
import com.tallerio.api.model.responses.OcpiOpoTariffsResponse
import com.tallerio.api.model.responses.PaymentCardResponse
import com.tallerio.api.model.responses.PricesTariffGenericResponse
import com.tallerio.api.model.responses.QrCodeResponse
import com.tallerio.api.model.responses.WalletMbReferenceResponse
import com.tallerio.api.model.responses.WalletMbWayResponse
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

/**
 * Retrofit interface for the mobile API.
 */
interface ApiService {

    /**
     * The whole Wallet is serialised as the body, so whatever fields the converter writes from it
     * are sent, not only the auto-recharge ones. The reply is decoded into a Wallet again.
     */
    @POST("/api/private/wallet/autoRecharger")
    suspend fun saveAutoRecharger(@Body request: Wallet): Response<Wallet>

    @PUT("/api/private/notifymeHistory")
    suspend fun submitNotifyMe(@Body request: NotifyMeRequest): Response<GenericSuccessResponse>

    /**
     * Decodes a bare list of transactions, while getWalletTransactions on a nearby path decodes a
     * whole Wallet instead.
     */
    @GET("/api/private/transactions")
    suspend fun getTransactionList(): Response<List<Wallet.Transaction>>

    /**
     * Both strings go in the query string, so ("abc", "t") becomes ?_id=abc&chargerType=t. The
     * private twin below takes the same arguments under /api/private.
     */
    @GET("/api/public/connectionstation/chargerDetails")
    suspend fun getPublicChargerDetails(
        @Query("_id") chargerId: String,
        @Query("chargerType") chargerType: String
    ): Response<Charger>

    @GET("/api/private/connectionstation/chargerDetails")
    suspend fun getChargerDetails(
        @Query("_id") chargerId: String,
        @Query("chargerType") chargerType: String
    ): Response<Charger>

    /**
     * Shares the ReportIssue body with reportEvioIssue; only the path decides which issue list
     * receives it.
     */
    @PUT("/api/private/hostIssues")
    suspend fun reportHostIssue(@Body request: ReportIssue): Response<GenericSuccessResponse>

    @POST("/api/private/contracts/validateCard")
    suspend fun validatePhysicalCard(@Body request: EvioPhysicalCardActivateRequest): Response<Contract>

    @PUT("/api/private/chargingSchedule")
    suspend fun submitChargingSchedule(@Body request: ConnectionStationRequest): Response<GenericSuccessResponse>

    /**
     * Changes the password under /api/private. resetPassword below reuses the same request type on
     * the public recover_password path.
     */
    @PATCH("/api/private/users/changePassword")
    suspend fun changePassword(@Body request: ChangePasswordRequest): Response<GenericSuccessResponse>

    /**
     * This path has no leading slash, so Retrofit resolves it against the base URL's own path,
     * whereas the leading-slash paths replace that path. recoverPassword reaches the same path
     * with PUT and a User body.
     */
    @PATCH("api/recover_password")
    suspend fun resetPassword(@Body request: ChangePasswordRequest): Response<GenericSuccessResponse>

    @PUT("/api/private/evioIssues")
    suspend fun reportEvioIssue(@Body request: ReportIssue): Response<GenericSuccessResponse>

    /**
     * evSessionKms sends the same KmEvRequest to this path with PUT instead of POST, and both
     * decode a KmEvResponse.
     */
    @POST("/api/ev/session/kms")
    suspend fun updateEvSessionKms(@Body request: KmEvRequest): Response<KmEvResponse>

    /**
     * validateActivationCode posts a ValidationCodeRequest to this same path with POST, while this
     * call sends a User with PUT.
     */
    @PUT("api/accountActivation")
    suspend fun activateAccount(@Body request: User): Response<GenericSuccessResponse>

    /**
     * Takes no arguments, so Retrofit sends the POST with an empty body.
     */
    @POST("/api/private/logout")
    suspend fun logout(): Response<GenericSuccessResponse>

    @POST("/api/private/evs/leaveBeDriver")
    suspend fun leaveBeDriver(@Body request: Ev): Response<GenericSuccessResponse>

    @PUT("/api/private/paymentsLusoPay/sendMBWayRequest")
    suspend fun sendMbWayRequest(@Body request: WalletMbWayRequest): Response<WalletMbWayResponse>

    /**
     * PUT on /api/private/fleets creates a fleet. The fleets method posts a Fleet to the same
     * path, and deleteFleet removes one there.
     */
    @PUT("/api/private/fleets")
    suspend fun createFleet(@Body request: Fleet): Response<Fleet>

    @HTTP(method = "DELETE", path = "/api/private/fleets", hasBody = true)
    suspend fun deleteFleet(@Body request: Fleet): Response<GenericSuccessResponse>

    @POST("/api/private/infrastructure")
    suspend fun saveInfrastructure(@Body request: Place): Response<Place>

    @GET("/api/private/notificationsSettings")
    suspend fun getNotificationSettings(): Response<Notifications>

    @GET("/api/private/connectionstation/activeSessionsMyChargers")
    suspend fun getActiveSessionsOfMyChargers(): Response<List<ActivePlace>>

    @PUT("/api/private/evs")
    suspend fun updateEv(@Body request: Ev): Response<Ev>

    @PUT(" /api/private/contracts/activeNetworks")
    suspend fun getActiveNetworks(@Body request: ActiveNetworksRequest): Response<ActiveNetworksResponse>

    /**
     * Both dates are passed through as raw strings with no format check here, so the server
     * decides what it accepts.
     */
    @GET("/api/private/insights_v2")
    suspend fun getInsights(
        @Query("startDate") startDate: String,
        @Query("endDate") endDate: String
    ): Response<Insight>

    /**
     * The response is handed back as an undecoded ResponseBody, so the caller reads or discards it
     * itself. updateFavourite does the same.
     */
    @HTTP(method = "DELETE", path = "/api/private/users/favorites", hasBody = true)
    suspend fun deleteFavourite(@Body request: ChargerFavourite): Response<ResponseBody>

    @PATCH("/api/private/users/favorites")
    suspend fun updateFavourite(@Body request: ChargerFavourite): Response<ResponseBody>

    /**
     * Hits the same path as getQuestions. This form sends one type, while the list form repeats
     * the parameter, so listOf("a", "b") becomes ?type=a&type=b.
     */
    @GET("/api/private/questions")
    suspend fun getQuestionsByType(@Query("type") type: String): Response<List<Question>>

    @GET("/api/private/chargers/qrCodeId")
    suspend fun getChargerByQrCode(
        @Query("qrCodeId") qrCode: String,
        @Query("type") type: String
    ): Response<QrCodeResponse>

    /**
     * Returns Auth rather than a generic success, as loginWhiteLabel and updateMobilePhone do.
     */
    @PUT("/api/goCharge/authenticate")
    suspend fun authenticateGoCharge(@Body request: AuthLoginChargeRequest): Response<Auth>

    @GET("/api/private/fleets")
    suspend fun getFleets(): Response<List<Fleet>>

    /**
     * The path lacks a leading slash, so it resolves relative to the base URL's path, unlike
     * submitChargingSchedule, which sends the same request type.
     */
    @PUT("api/private/connectionstation")
    suspend fun createConnection(@Body request: ConnectionStationRequest): Response<ConnectionResponse>

    @PATCH("/api/private/connectionstation/rating")
    suspend fun rateConnectionStation(@Body request: QuestionRequest): Response<GenericSuccessResponse>

    /**
     * This is one of four methods that PUT an OcpiOpoTariffsRequest to cpoTariffsPrices. They
     * differ only in the type the JSON reply is decoded into, so the caller picks the method by
     * the result shape it needs.
     */
    @PUT("/api/public/ocpi/cpoTariffsPrices")
    suspend fun requestGenericTariffPrices(@Body request: OcpiOpoTariffsRequest): Response<PricesTariffGenericResponse>

    @PUT("api/private/chargers")
    suspend fun createCharger(@Body request: Charger): Response<Charger>

    @GET("/api/private/chargers/searchByName")
    suspend fun searchChargersByName(@Query("name") name: String): Response<List<Charger>>

    /**
     * Takes the same request type as validatePhysicalCard, and both decode a Contract, but this
     * call goes to cards/activate under a relative path.
     */
    @POST("api/private/cards/activate")
    suspend fun activateCard(@Body request: EvioPhysicalCardActivateRequest): Response<Contract>

    @POST("/api/private/contracts/requestPhysicalCard")
    suspend fun requestPhysicalCard(@Body request: PhysicalCardRequest): Response<Contract>

    @GET("api/private/contracts")
    suspend fun getContracts(@Query("contractType") contractType: String): Response<List<Contract>>

    /**
     * Decodes a list of Ev, whereas getEvDetails on the singular /ev/details path decodes one Ev
     * for the same _id argument.
     */
    @GET("/api/private/evs/details")
    suspend fun getEvDetailsList(@Query("_id") id: String): Response<List<Ev>>

    @PUT("/api/private/support")
    suspend fun submitSupportRequest(@Body request: SupportRequest): Response<GenericSuccessResponse>

    @GET("/api/private/infrastructure/myInfrastructure")
    suspend fun getMyInfrastructure(): Response<List<Place>>

    @GET("/api/public/chargers/searchByName")
    suspend fun searchPublicChargersByName(@Query("name") name: String): Response<List<Charger>>

    /**
     * Each element becomes its own type parameter. An empty list adds no type parameter at all.
     */
    @GET("/api/private/questions")
    suspend fun getQuestions(@Query("type") types: List<String>): Response<List<Question>>

    /**
     * Query parameters follow the argument order. For example, ("2024-01-01", "2024-01-31", 20, 2)
     * gives startDate, endDate, then limiteQuery=20&pageNumber=2, with paging counted by the
     * server.
     */
    @GET("/api/private/history_v2")
    suspend fun getHistory(
        @Query("startDate") startDate: String,
        @Query("endDate") endDate: String,
        @Query("limiteQuery") limiteQuery: Int,
        @Query("pageNumber") pageNumber: Int
    ): Response<List<History>>

    /**
     * Posts a whole Charger to configPlugs, so the plug settings travel inside the same model used
     * to create chargers.
     */
    @POST("/api/private/chargers/configPlugs")
    suspend fun updateChargerPlugs(@Body request: Charger): Response<GenericSuccessResponse>

    @GET("/api/private/paymentsAdyen/paymentMethods")
    suspend fun getStoredPaymentMethods(): Response<List<Card>>

    @POST("/api/private/billingProfile")
    suspend fun saveBillingProfile(@Body request: BillingProfile): Response<BillingProfile>

    @GET("/api/private/billingProfile/billingPeriods")
    suspend fun getBillingPeriods(): Response<List<BillingProfile.BillingPeriod>>

    /**
     * Returns a single Ev. It differs from getEvDetailsList by both path and result type.
     */
    @GET("/api/private/ev/details")
    suspend fun getEvDetails(@Query("_id") id: String): Response<Ev>

    @GET("/api/private/wallet/byUser")
    suspend fun getWallet(): Response<Wallet>

    /**
     * myActiveSessions calls this same path and decodes the same list type.
     */
    @GET("/api/private/connectionstation/myActiveSessions")
    suspend fun getActiveSessions(): Response<List<ChargingSession>>

    @GET("/api/private/connectionstation/summary")
    suspend fun getChargerSessionSummary(
        @Query("_id") id: String,
        @Query("chargerType") chargerType: String
    ): Response<ChargerSessionSummary>

    @GET("/api/private/history_v2/byEV")
    suspend fun getHistoryByEv(@Query("evId") id: String): Response<List<HistoryMovementPlafond>>

    /**
     * This call starts the lookup chain. A brand from this list feeds getEvModels, and that brand
     * with a model then feeds getEvVersions.
     */
    @GET("/api/private/evsdb/brands")
    suspend fun getEvBrands(): Response<List<String>>

    /**
     * The reply is decoded as a card list. makeDefaultPaymentMethod returns the same type, so both
     * calls report the cards as they stand afterwards.
     */
    @HTTP(method = "DELETE", path = "/api/private/paymentsAdyen/removeCard", hasBody = true)
    suspend fun removeCard(@Body request: CardAdyenRequest): Response<List<Card>>

    @GET("/api/private/evsdb/models")
    suspend fun getEvModels(@Query("brand") brand: String): Response<List<String>>

    @PUT("/api/public/ocpi/cpoTariffsPrices")
    suspend fun requestTariffPrices(@Body request: OcpiOpoTariffsRequest): Response<MobieTariffPriceResponse>

    @GET("/api/private/users/favorites")
    suspend fun getFavourites(): Response<List<Charger>>

    @PUT("/api/public/ocpi/cpoTariffsPrices")
    suspend fun fetchOcpiTariffs(@Body request: OcpiOpoTariffsRequest): Response<OcpiOpoTariffsResponse>

    /**
     * The user id goes in the query string, while every other billing call here identifies the
     * user only through the request itself.
     */
    @GET("/api/private/billingProfile")
    suspend fun getBillingProfile(@Query("userId") userId: String): Response<BillingProfile>

    @POST("/api/private/notificationsSettings")
    suspend fun saveNotificationSettings(@Body notifications: Notifications): Response<GenericSuccessResponse>

    @GET("/api/private/countryKeyboard")
    suspend fun getCountryKeyboard(): Response<List<CountryKeyboard>>

    /**
     * The card id is sent under the storedPaymentMethodId name. The reply is the Adyen
     * payment-methods model rather than an SDK type.
     */
    @GET("/api/private/paymentsAdyen/3ds/cardsToAuthenticate")
    suspend fun getCardsToAuthenticate(
        @Query("storedPaymentMethodId") cardId: String
    ): Response<PaymentMethodsApiResponse>

    /**
     * Mixes three query values, a JSON body of filters and a repeated array parameter in one PUT.
     * For example, listOf("PT", "ES") adds countryCode[] once for each element.
     */
    @PUT("/api/private/connectionstation/chargers")
    suspend fun searchChargersNearby(
        @Query("lat") latitude: Double,
        @Query("lng") longitude: Double,
        @Query("distance") radiusKm: Double,
        @Body filters: FilterMap,
        @Query("countryCode[]") countryCodes: List<String>
    ): Response<List<Charger>>

    /**
     * All four strings go into the query string unchanged, and the Adyen model decodes the reply.
     */
    @GET("/api/private/paymentsAdyen/3ds/paymentMethods")
    suspend fun getPaymentMethods3ds(
        @Query("channel") channel: String,
        @Query("countryCode") countryCode: String,
        @Query("currency") currency: String,
        @Query("shopperLocale") shopperLocale: String
    ): Response<PaymentMethodsApiResponse>

    /**
     * getLandingPageObj fetches the private version of this page with the same languageCode
     * argument.
     */
    @GET("/api/public/connectionstation/landingPage")
    suspend fun getPublicLandingPage(
        @Query("languageCode") languageCode: String
    ): Response<LandingPageObject>

    @GET("/api/private/transactions/wallet")
    suspend fun getWalletTransactions(): Response<Wallet>

    /**
     * PUT creates an infrastructure, while saveInfrastructure posts a Place to the same path. Both
     * decode a Place.
     */
    @PUT("/api/private/infrastructure")
    suspend fun createInfrastructure(@Body request: Place): Response<Place>

    @PUT("/api/public/ocpi/cpoTariffsPrices")
    suspend fun requestMobieTariffPrices(@Body request: OcpiOpoTariffsRequest): Response<MobieTariffPriceResponse>

    @GET("/api/private/connectionstation/landingPage")
    suspend fun getLandingPageObj(
        @Query("languageCode") languageCode: String
    ): Response<LandingPageObject>

    @GET("/api/private/fleets/otherEvs")
    suspend fun getOtherEvs(): Response<List<Fleet>>

    @GET("api/private/evs")
    suspend fun evs(): Response<List<Ev>>

    /**
     * The invoice id is the only input, and the document comes back wrapped in
     * InvoiceDocumentResponse.
     */
    @GET("/api/private/billing/getInvoiceDocument")
    suspend fun getInvoiceDocument(
        @Query("invoiceId") invoiceId: String
    ): Response<InvoiceDocumentResponse>

    /**
     * Takes the same _id and chargerType pair as the charger detail and summary calls, but decodes
     * a list of session info.
     */
    @GET("/api/private/connectionstation/checkSession")
    suspend fun checkChargingSession(
            @Query("_id") id: String,
            @Query("chargerType") chargerType: String
    ): Response<ChargingSessionInfoListResponse>

    /**
     * Both brand and model are required here; the model alone is not enough.
     */
    @GET("/api/private/evsdb/versions")
    suspend fun getEvVersions(
        @Query("brand") brand: String,
        @Query("model") model: String
    ): Response<List<AddEvResponse>>

    /**
     * Sends a whole User as the body, as activateAccount, sendUserEmail and saveReferencePlaces
     * also do.
     */
    @PATCH("/api/private/users/changeMobile")
    suspend fun changeMobile(@Body request: User): Response<GenericSuccessResponse>

    /**
     * A new e-mail for the account (the user's email): a code is sent to it, and the change holds
     * once validateActivationCode takes that code.
     */
    @PATCH("/api/private/users/changeEmail")
    suspend fun sendUserEmail(@Body request: User): Response<GenericSuccessResponse>

    @POST("/api/private/users/referencePlaces")
    suspend fun saveReferencePlaces(@Body request: User): Response<User>

    @GET("api/private/users/account")
    suspend fun account(): Response<User>

    @POST("/api/private/groupDrivers/leaveGroupDrivers")
    suspend fun leaveGroupDrivers(@Body request: Fleet): Response<GenericSuccessResponse>

    /**
     * createDevice sends the same FirebaseData to the public token path. This private path goes
     * under /api/private.
     */
    @PUT("/api/private/firebase/token")
    suspend fun createUserDevice(@Body request: FirebaseData): Response<GenericSuccessResponse>

    @PUT("/api/public/firebase/token")
    suspend fun createDevice(@Body request: FirebaseData): Response<GenericSuccessResponse>

    @PUT("/api/private/paymentsAdyen/addBalanceCard")
    suspend fun addBalanceCard(@Body request: PaymentCardRequest): Response<PaymentCardResponse>

    /**
     * PATCH with a CardAdyenRequest, the same body type removeCard sends with DELETE.
     */
    @PATCH("/api/private/paymentsAdyen/makeDefaultPaymentMethod")
    suspend fun makeDefaultPaymentMethod(@Body request: CardAdyenRequest): Response<List<Card>>

    @PUT("/api/private/evio_device/transactionFailed")
    suspend fun transactionFailed(@Body request: ConnectionStationRequest): Response<GenericSuccessResponse>

    /**
     * This path has no leading slash, as does postEv, while updateEv uses "/api/private/evs". They
     * resolve to the same endpoint only when the base URL has no path of its own.
     */
    @PATCH("api/private/evs")
    suspend fun patchEv(@Body request: Ev): Response<Ev>

    @PUT("/api/private/imagesDependencies")
    suspend fun addChargerImages(@Body request: ChargerImageRequest): Response<GenericSuccessResponse>

    @POST("api/accountActivation")
    suspend fun validateActivationCode(@Body request: ValidationCodeRequest): Response<GenericSuccessResponse>

    /**
     * Unlike patchEv and updateEv, this call decodes only a generic success and no Ev.
     */
    @POST("api/private/evs")
    suspend fun postEv(@Body request: Ev): Response<GenericSuccessResponse>

    /**
     * The only call here that decodes a TariffOcpi, from a TariffOcpiRequest body.
     */
    @PUT("/api/public/ocpi/detailedTariffs")
    suspend fun detailedTariffs(@Body request: TariffOcpiRequest): Response<TariffOcpi>

    /**
     * This is the public counterpart of searchChargersNearby, with the same query, body and
     * array-parameter layout.
     */
    @PUT("/api/public/connectionstation/chargers")
    suspend fun getPublicChargers(
        @Query("lat") latitude: Double,
        @Query("lng") longitude: Double,
        @Query("distance") radius: Double,
        @Body filter: FilterMap,
        @Query("countryCode[]") countryCodes: List<String>
    ): Response<List<Charger>>

    @POST("/api/private/contracts/paymentMethod")
    suspend fun paymentMethod(@Body request: UpdatePaymentMethodRequest): Response<GenericSuccessResponse>

    @POST("/api/private/fleets")
    suspend fun fleets(@Body request: Fleet): Response<Fleet>

    /**
     * Takes the same WalletMbWayRequest as sendMbWayRequest but decodes a reference response
     * instead.
     */
    @PUT("/api/private/paymentsLusoPay/generateNeWDynamicReference")
    suspend fun generateMBWayPaymentReference(@Body request: WalletMbWayRequest): Response<WalletMbReferenceResponse>

    @POST("/api/private/fleets/removeEv")
    suspend fun removeEv(@Body request: DeleteEvRequest): Response<Fleet>

    /**
     * Decodes a bare JSON boolean as its body.
     */
    @PUT("/api/ev/session/kms")
    suspend fun evSessionKms(@Body request: KmEvRequest): Response<KmEvResponse>

    @POST("/api/private/paymentsLusoPay/sendSMS")
    suspend fun sendSMS(@Body request: WalletSendSmsReferenceRequest): Response<Boolean>

    @GET("/api/private/connectionstation/myActiveSessions")
    suspend fun myActiveSessions(): Response<List<ChargingSession>>

    @POST("/api/private/users/updateMobileGoCharge")
    suspend fun updateMobilePhone(@Body request: MobilePhoneRequest): Response<Auth>

    @GET("/api/private/infrastructure/othersInfrastructure")
    suspend fun otherInfrastructure(): Response<List<Place>>

    @POST("api/private/chargers")
    suspend fun postCharger(@Body request: Charger): Response<Charger>

    /**
     * Sends the User body with PUT and decodes the Auth result.
     */
    @PUT("/api/wl/authenticate")
    suspend fun loginWhiteLabel(@Body request: User): Response<Auth>

    /**
     * No leading slash, so the path resolves relative to the base URL's path.
     */
    @GET("api/public/language/translation")
    suspend fun getLanguages(
        @Query("languageCode") languageCode: String
    ): Response<List<Translation>>

    @PUT("api/recover_password")
    suspend fun recoverPassword(
        @Body request: User
    ): Response<GenericSuccessResponse>

    /**
     * Registration posts a User to the v2 path. registerWL sends a User with PUT to a separate
     * path, and both decode RegisterAccountResponse.
     */
    @POST("/api/private/users/v2")
    suspend fun register(
        @Body request: User
    ): Response<RegisterAccountResponse>

    @PUT("/api/private/users/wl")
    suspend fun registerWL(
        @Body request: User
    ): Response<RegisterAccountResponse>

}
