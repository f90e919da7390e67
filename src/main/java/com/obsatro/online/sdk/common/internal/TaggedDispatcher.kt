/*
 * Adapts one object to many listener interfaces by pairing a target with an integer kind. Most
 * callbacks cast the target to the type that kind expects and forward to it. Activity results,
 * permission answers, keyboard visibility, swipe-to-refresh and country picker changes end up as
 * reload, scan, scroll or navigation calls on fragments. The j method posts a gzip-compressed JSON
 * body and maps failures and redirects to status-coded results, while k turns input-method content
 * into a clip payload for a view. No state is kept beyond the two constructor values, so the
 * caller must pair each kind with a matching target or the casts throw ClassCastException.
 */
package com.obsatro.online.sdk.common.internal

import android.app.Activity
import android.content.ClipData
import android.location.Location
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputContentInfo
import android.widget.ScrollView
import androidx.appcompat.widget.SwitchCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.adyen.checkout.components.ui.view.AdyenSwipeToRevealLayout
import com.adyen.checkout.components.ui.view.AdyenTextInputEditText
import com.tallerio.api.model.responses.GenericSuccessResponse
import com.tallerio.chargingsession.chargerqrcode.QRCodeReaderConnectionStationFragment
import com.tallerio.chargingsession.chargingsummary.ChargingSummaryActivity
import com.tallerio.components.MyEditText
import com.tallerio.contracts.fragments.RequestPhysicalCardFragment
import com.tallerio.evs.EvsActivity
import com.tallerio.location.MapPikerFragment
import com.tallerio.myaccount.ChangePasswordFragment
import com.tallerio.myaccount.NotificationsFragment
import com.tallerio.myaccount.login_create_account.VerificationCodeForgotPasswordFragment
import com.tallerio.mychargers.ChargersActivity
import com.tallerio.wallet.paymentmethod.PaymentMethodFragment
import com.hbb20.CountryCodePicker
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream
import org.json.JSONObject

/**
 * Routes callbacks of several listener interfaces to [target]; [kind] selects the handling.
 */
class TaggedDispatcher(val target: Any?, val kind: Int) : oh2, kt1, AdyenTextInputEditText.b,
    AdyenSwipeToRevealLayout.b, sp0, h7, CountryCodePicker.h, SwipeRefreshLayout.h, xw2, qx3, ze5.a, nj0 {

    /**
     * Ignores kind and treats target as a two-argument function, passing the request key and
     * result bundle straight through; a target of any other type fails the cast.
     */
    override fun a(requestKey: String, result: Bundle) {
        @Suppress("UNCHECKED_CAST")
        val listener = target as (String, Bundle) -> Unit
        listener.invoke(requestKey, result)
    }

    /**
     * Branches on kind to decide how target and result are cast; any kind not listed falls to the
     * payment drop-in branch, so an unexpected kind surfaces as a ClassCastException there rather
     * than being ignored.
     */
    override fun b(result: Any?) {
        when (kind) {
            6 -> {
                val fragment = target as QRCodeReaderConnectionStationFragment
                // The cast only checks the type; the Boolean value itself is never read, so what
                // happens depends solely on the API level and the camera permission.
                result as Boolean?
                if (Build.VERSION.SDK_INT < 30) {
                    fragment.startScanning()
                } else if (!PermissionUtils.isGranted(fragment.context, "android.permission.CAMERA")) {
                    DialogUtils.showPermissionDialog(
                        fragment.context,
                        null,
                        "permissions_need_permissionCamera",
                        "permissions_activate",
                        ActionDispatcher(fragment, 3)
                    )
                } else {
                    fragment.startScanning()
                }
                return
            }

            7 -> {
                val fragment = target as QrCodeStartChargingFragment
                val activityResult = result as g7
                // Field b holds the returned Intent; only a non-null var1 extra changes anything,
                // any other result returns without restarting the scanner.
                val data = activityResult.b
                if (data != null) {
                    val contractId = data.getStringExtra("var1")
                    if (contractId != null) {
                        val selectedContract = fragment.viewModel.selectedContract
                        // Selects the contract whose id equals the returned string, or null when
                        // none matches, then resumes and starts scanning in that order.
                        selectedContract.j(fragment.viewModel.contracts.firstOrNull { it.id == contractId })
                        fragment.resumeScanning()
                        fragment.startScanning()
                        return
                    }
                }
                return
            }

            8 -> {
                val fragment = target as ChargingFragment
                val activityResult = result as g7
                // Everything is skipped once the fragment is detached, since requireActivity below
                // would throw.
                if (fragment.isAdded) {
                    val activity = fragment.activity
                    if (activity != null) {
                        try {
                            // A failure of the back dispatch is handed to um1 so that the summary
                            // screen still opens.
                            activity.onBackPressedDispatcher?.b()
                        } catch (e: Exception) {
                            um1.a().b(e)
                        }
                    }
                    // Only RESULT_OK counts as success; RESULT_CANCELED or any other code opens
                    // the summary marked unsuccessful.
                    val success = activityResult.a == Activity.RESULT_OK
                    val hostActivity = fragment.requireActivity()
                    val sessionId = fragment.chargingSession?.id
                    val sessionReference = fragment.chargingSession?.sessionReference
                    ChargingSummaryActivity.start(hostActivity, sessionId, success, sessionReference)
                    val fragmentManager = fragment.requireActivity().supportFragmentManager
                    // The back stack is popped only when a fragment tagged startChargingTag is
                    // found; without one the stack is left as it is.
                    if (fragmentManager.H("startChargingTag") != null) {
                        fragmentManager.W()
                    }
                    // The activity is read again after the navigation above and the back dispatch
                    // is repeated for it, wrapped in its own try.
                    val currentActivity = fragment.activity
                    if (currentActivity != null) {
                        try {
                            currentActivity.onBackPressedDispatcher?.b()
                        } catch (e: Exception) {
                            um1.a().b(e)
                        }
                    }
                }
                return
            }

            9 -> {
                // Handling is delegated entirely to the static helper on ActivityResultHost.
                ActivityResultHost.handleActivityResult(target as ActivityResultHost, result as g7)
                return
            }

            11 -> {
                val fragment = target as EvsFleetFragment
                val activityResult = result as g7
                if (activityResult.a == Activity.RESULT_OK) {
                    // The reload flag is set before loadMyFleets and loadData run so those calls
                    // see it; the cast assumes the host activity is EvsActivity.
                    fragment.viewModel.reloadRequired = true
                    fragment.loadMyFleets()
                    fragment.viewModel.loadData()
                    (fragment.activity as EvsActivity).adapter.h()
                }
                return
            }

            12 -> {
                val fragment = target as OtherEvsFragment
                val activityResult = result as g7
                if (activityResult.a == Activity.RESULT_OK) {
                    // Same refresh as kind 11 but without setting reloadRequired.
                    fragment.loadMyFleets()
                    fragment.viewModel.loadData()
                    (fragment.activity as EvsActivity).adapter.h()
                }
                return
            }

            14 -> {
                val fragment: LocationFragment = target as MapPikerFragment
                // A denied permission does nothing; a null result would fail this non-null cast.
                val granted = result as Boolean
                if (granted) {
                    fragment.onLocationPermissionGranted()
                }
                return
            }

            15 -> {
                val fragment = target as MyLocationFragment
                result as g7?
                fragment.refreshPermissionState()
                // binding must be non-null here; the switch is clicked after the permission state
                // is refreshed, whatever the result was.
                val binding = fragment.binding!!
                (binding.locationSwitch as SwitchCompat).performClick()
                return
            }

            17 -> {
                val fragment = target as NotificationsFragment
                result as g7?
                fragment.requestNotificationPermission()
                return
            }

            19 -> {
                val fragment = target as MyChargersFragment
                val activityResult = result as g7
                // Only RESULT_OK refreshes the adapter of the host ChargersActivity.
                if (activityResult.a == Activity.RESULT_OK) {
                    (fragment.activity as ChargersActivity).adapter.h()
                }
                return
            }

            else -> {
                val fragment = target as ChargingFragmentHost
                val activityResult = result as g7
                val resultCode = activityResult.a
                val data = activityResult.b
                // Stays null when data is null or its extras match neither case below, and then
                // nothing further happens.
                var dropInResult: e91? = null
                if (data != null) {
                    // A cancel whose reason is exactly Canceled by user gives e91.a, any other
                    // reason (a null one read as empty) gives e91.b; an OK code with a
                    // payment_result extra wraps that string in e91.c.
                    if (resultCode == Activity.RESULT_CANCELED && data.hasExtra("error_reason")) {
                        dropInResult =
                            if ((data.getStringExtra("error_reason") ?: "") == "Canceled by user") e91.a() else e91.b()
                    } else if (resultCode == Activity.RESULT_OK && data.hasExtra("payment_result")) {
                        dropInResult = e91.c(data.getStringExtra("payment_result") ?: "")
                    }
                }
                if (dropInResult != null) {
                    // Both failure outcomes pop one back stack entry when the stack holds at least
                    // one; a null stack counts as size 0.
                    if (dropInResult is e91.b) {
                        val activity = fragment.requireActivity()
                        val backStack = activity.supportFragmentManager.d
                        if ((backStack?.size ?: 0) >= 1) {
                            activity.supportFragmentManager.W()
                        }
                    } else if (dropInResult is e91.a) {
                        val activity = fragment.requireActivity()
                        val backStack = activity.supportFragmentManager.d
                        if ((backStack?.size ?: 0) >= 1) {
                            activity.supportFragmentManager.W()
                        }
                    } else if (dropInResult is e91.c) {
                        try {
                            // The payload is parsed twice, as a JSONObject to read resultCode and
                            // as GenericSuccessResponse for the message settings; a parse error or
                            // a missing resultCode key throws and is handed to um1.
                            val jsonObject = JSONObject(dropInResult.a)
                            val json = dropInResult.a
                            val format = CommonUtils.json
                            val genericResponse = format.a(
                                ya1.t1(format.b, cn4.e(GenericSuccessResponse::class.java)),
                                json
                            ) as GenericSuccessResponse
                            // Only the resultCode Authorised shows a message and finishes the
                            // payment; other codes do nothing. displayType dialog picks a dialog,
                            // any other value a message on the activity, skipped when the fragment
                            // has none.
                            if (jsonObject.get("resultCode") == "Authorised") {
                                if (genericResponse.displayType == "dialog") {
                                    DialogUtils.showDialog(
                                        fragment.requireContext(),
                                        fragment.translator.translate(genericResponse.messageKey)
                                    )
                                } else {
                                    val activity = fragment.activity
                                    val msg = fragment.translator.translate(genericResponse.messageKey)
                                    if (activity != null) {
                                        DialogUtils.showMessage(activity, msg)
                                    }
                                }
                                fragment.finishPayment()
                            }
                        } catch (e: Exception) {
                            um1.a().b(e)
                        }
                    }
                }
                return
            }
        }
    }

    /**
     * Casts target to LocationFragment for every kind and stores the location only when the
     * conversion yields a non-null LatLng.
     */
    override fun c(value: Any?) {
        val fragment = target as LocationFragment
        val location = value as Location
        val latLng = CommonUtils.toLatLng(location)
        if (latLng != null) {
            fragment.saveLastLocation(latLng)
        }
    }

    /**
     * Acts only while the fragment is added, the keyboard is visible and the password input has
     * focus.
     */
    override fun d(isVisible: Boolean) {
        var contentBottom: Int? = null
        when (kind) {
            16 -> {
                val fragment = target as ChangePasswordFragment
                if (fragment.isAdded && isVisible) {
                    if ((fragment.binding!!.passwordInput as MyEditText).hasFocus()) {
                        // Scroll so that the bottom of the content stays visible above the keyboard
                        val scrollView: ViewGroup = fragment.binding!!.scrollView as ScrollView
                        // For an empty scroll view the index is -1, getChildAt returns null,
                        // contentBottom stays null and the scroll amount becomes 0.
                        val lastChild: View? =
                            scrollView.getChildAt((fragment.binding!!.scrollView as ScrollView).childCount - 1)
                        if (lastChild != null) {
                            val bottom = lastChild.bottom
                            contentBottom = (fragment.binding!!.scrollView as ScrollView).paddingBottom + bottom
                        }
                        val scrollY = (fragment.binding!!.scrollView as ScrollView).scrollY
                        val height = (fragment.binding!!.scrollView as ScrollView).height
                        // Example: a last child ending at 1200 with bottom padding 40 gives 1240;
                        // with scrollY 300 and height 800 the visible bottom is 1100, so the view
                        // scrolls down 140. A negative result scrolls up.
                        val scrollAmount = if (contentBottom != null) contentBottom - (scrollY + height) else 0
                        (fragment.binding!!.scrollView as ScrollView).smoothScrollBy(0, scrollAmount)
                    }
                }
                return
            }

            else -> {
                // Any kind other than 16 applies the same scroll logic to the verification code
                // fragment.
                val fragment = target as VerificationCodeForgotPasswordFragment
                if (fragment.isAdded && isVisible) {
                    if ((fragment.binding!!.passwordInput as MyEditText).hasFocus()) {
                        // Scroll so that the bottom of the content stays visible above the keyboard
                        val scrollView: ViewGroup = fragment.binding!!.scrollView as ScrollView
                        val lastChild: View? =
                            scrollView.getChildAt((fragment.binding!!.scrollView as ScrollView).childCount - 1)
                        if (lastChild != null) {
                            val bottom = lastChild.bottom
                            contentBottom = (fragment.binding!!.scrollView as ScrollView).paddingBottom + bottom
                        }
                        val scrollY = (fragment.binding!!.scrollView as ScrollView).scrollY
                        val height = (fragment.binding!!.scrollView as ScrollView).height
                        val scrollAmount = if (contentBottom != null) contentBottom - (scrollY + height) else 0
                        (fragment.binding!!.scrollView as ScrollView).smoothScrollBy(0, scrollAmount)
                    }
                }
                return
            }
        }
    }

    override fun e(value: Any?): Any? {
        val delegate = target as sp0
        val body = value as hr4
        // A body whose e() returns 0 yields null without calling the delegate; otherwise target,
        // itself an sp0, handles it.
        return if (body.e() == 0L) null else delegate.e(body)
    }

    override fun execute(): Any? {
        // Kinds 27 and 28 are handled explicitly and every other kind casts target to gf0; kind 28
        // only triggers a call and returns null.
        when (kind) {
            27 -> {
                return (target as bg1).t()
            }

            28 -> {
                (target as lt5).i.c()
                return null
            }

            else -> {
                return (target as gf0).h()
            }
        }
    }

    override fun g() {
        when (kind) {
            10 -> {
                val fragment = target as RequestPhysicalCardFragment
                val selectedCountryNameCode =
                    ((fragment.binding!!.addressForm as AddressFormBinding).countryPicker as CountryCodePicker)
                        .selectedCountryNameCode
                // PT sets a translated zip code hint and validation mode 1; any other country
                // clears the hint and uses mode 0. Validation is refreshed in both cases so the
                // new mode applies to the text already entered.
                if (selectedCountryNameCode == "PT") {
                    ((fragment.binding!!.addressForm as AddressFormBinding).zipCodeInput as MyEditText)
                        .setHintTranslateKey("general_zipCodeFormat")
                    ((fragment.binding!!.addressForm as AddressFormBinding).zipCodeInput as MyEditText)
                        .setOneValidation(1)
                } else {
                    ((fragment.binding!!.addressForm as AddressFormBinding).zipCodeInput as MyEditText).setHint("")
                    ((fragment.binding!!.addressForm as AddressFormBinding).zipCodeInput as MyEditText)
                        .setOneValidation(0)
                }
                ((fragment.binding!!.addressForm as AddressFormBinding).zipCodeInput as MyEditText)
                    .refreshValidation()
                return
            }

            else -> {
                // Any kind other than 10 treats target as BillingEditFragment.
                val fragment = target as BillingEditFragment
                fragment.onCountrySelected()
                return
            }
        }
    }

    override fun h() {
        // Each swipe-to-refresh kind reloads its fragment's list; unlisted kinds fall to the
        // payment method list.
        when (kind) {
            13 -> {
                val fragment = target as PlafondMovementsFragment
                fragment.loadMovements()
                return
            }

            21 -> {
                val fragment = target as TransactionsFinancialFragment
                fragment.loadTransactions()
                return
            }

            22 -> {
                val fragment = target as TransactionsWalletFragment
                fragment.loadTransactions()
                return
            }

            else -> {
                val fragment = target as PaymentMethodFragment
                fragment.loadPaymentMethods()
                return
            }
        }
    }

    override fun i(editable: Editable) {
        val view = target as xv
        // Copies the raw value into c before handing c to the component, so the component sees the
        // new text, then clears the error.
        view.c.a = view.e.rawValue
        (view.component as sv).n(view.c)
        view.d.setError(null)
    }

    /**
     * Sends one request and returns an x50.b of status code, redirect URL and next request time,
     * unless opening the connection or reading the response throws.
     */
    @Throws(IOException::class)
    fun j(value: Any?): Any? {
        val backend = target as x50
        val request = value as x50.a
        h53.e("Making request to: %s", request.a)
        // Redirects are not followed here; 301, 302 and 307 are returned to the caller together
        // with the Location URL.
        val connection = request.a.openConnection() as HttpURLConnection
        // Connect timeout is fixed at 30000 ms while the read timeout comes from the backend's g.
        connection.connectTimeout = 30000
        connection.readTimeout = backend.g
        connection.doOutput = true
        connection.instanceFollowRedirects = false
        connection.requestMethod = "POST"
        connection.setRequestProperty(
            "User-Agent",
            String.format("datatransport/%s android/", "3.1.8")
        )
        connection.setRequestProperty("Content-Encoding", "gzip")
        connection.setRequestProperty("Content-Type", "application/json")
        connection.setRequestProperty("Accept-Encoding", "gzip")
        val apiKey = request.c
        if (apiKey != null) {
            connection.setRequestProperty("X-Goog-Api-Key", apiKey)
        }
        try {
            // The body is written through a gzip stream to match the Content-Encoding header;
            // closing the streams finishes the gzip output before the response is read.
            connection.outputStream.use { outputStream ->
                GZIPOutputStream(outputStream).use { stream ->
                    backend.a_4.a(request.b, BufferedWriter(OutputStreamWriter(stream)))
                }
            }
        } catch (e: ConnectException) {
            // Connection failures map to 500 and encoding or other write failures to 400, each
            // with no URL and 0 as next request time; the two network exceptions are caught before
            // IOException because both are subclasses of it.
            h53.c("CctTransportBackend", "Couldn't open connection, returning with 500", e)
            return x50.b(500, null, 0L)
        } catch (e: UnknownHostException) {
            h53.c("CctTransportBackend", "Couldn't open connection, returning with 500", e)
            return x50.b(500, null, 0L)
        } catch (e: ld1) {
            h53.c("CctTransportBackend", "Couldn't encode request, returning with 400", e)
            return x50.b(400, null, 0L)
        } catch (e: IOException) {
            h53.c("CctTransportBackend", "Couldn't encode request, returning with 400", e)
            return x50.b(400, null, 0L)
        }
        // An I/O failure while reading the status is not caught and propagates to the caller, as
        // the @Throws declares.
        val responseCode: Int = connection.responseCode
        h53.e("Status Code: %d", responseCode)
        h53.a("CctTransportBackend", "Content-Type: %s", connection.getHeaderField("Content-Type"))
        h53.a(
            "CctTransportBackend",
            "Content-Encoding: %s",
            connection.getHeaderField("Content-Encoding")
        )
        // Example: 200 reads the body, 404 returns 404 with no URL and 0, and 302 returns 302 with
        // the Location URL.
        if (responseCode != 302 && responseCode != 301 && responseCode != 307) {
            if (responseCode != 200) {
                return x50.b(responseCode, null, 0L)
            }
            return connection.inputStream.use { inputStream ->
                val stream = if ("gzip" == connection.getHeaderField("Content-Encoding")) {
                    GZIPInputStream(inputStream)
                } else {
                    inputStream
                }
                stream.use { reader ->
                    val nextRequestMillis = (s43.a(BufferedReader(InputStreamReader(reader))) as um).a
                    x50.b(responseCode, null, nextRequestMillis)
                }
            }
        } else {
            // The Location header becomes the URL returned with the redirect status.
            val location = connection.getHeaderField("Location")
            return x50.b(responseCode, URL(location), 0L)
        }
    }

    /**
     * Hands content committed by an input method to target as a view.
     */
    fun k(contentInfo: ph2, flags: Int, opts: Bundle?): Boolean {
        val view = target as View
        val sdkInt = Build.VERSION.SDK_INT
        var extras: Bundle? = opts
        // On API 25 and above, flag bit 1 asks for read permission on the content first, and a
        // failure refuses the content with false. The InputContentInfo is then put into a copy of
        // opts, leaving the caller's bundle unchanged.
        if (sdkInt >= 25 && (flags and 1) != 0) {
            try {
                contentInfo.a.b()
            } catch (e: Exception) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e)
                return false
            }
            val info = contentInfo.a.d() as InputContentInfo
            extras = if (extras == null) Bundle() else Bundle(extras)
            extras.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", info)
        }
        val clip = ClipData(contentInfo.a.getDescription(), ClipData.Item(contentInfo.a.a()))
        // API 31 and above builds the payload through jn0.a and older levels through jn0.c; both
        // get the clip and 2.
        val builder: jn0.b = if (sdkInt >= 31) jn0.a(clip, 2) else jn0.c(clip, 2)
        builder.b(contentInfo.a.c())
        builder.a(extras)
        // Returns true when xw5.l yields null for the payload.
        return xw5.l(view, builder.build()) == null
    }

    /**
     * Both branches return target, so kind does not change the result and container is not read.
     */
    override fun f(container: hj0): Any? {
        return when (kind) {
            0 -> target
            else -> target
        }
    }
}
