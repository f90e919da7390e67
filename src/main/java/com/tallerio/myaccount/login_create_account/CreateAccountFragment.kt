/*
 * Runs an account sign-up form. onCreateView inflates the layout and gathers its views into a
 * CreateAccountBinding, and onViewCreated wires listeners, refills the form from user and builds
 * the linked terms text. Tapping u calls registerUser: fillUser copies the form into user, the
 * activity-scoped CreateAccountViewModel receives it, and a UiStateCollector reacts to uiState.
 * binding exists only between onCreateView and onDestroyView, and every binding!! assumes that
 * window. When an ImageEncodingTask runs, it leaves a base64 JPEG string in imageContent, and
 * fillUser reads it at submission.
 */
package com.tallerio.myaccount.login_create_account

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.AsyncTask
import android.os.Bundle
import android.provider.MediaStore
import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.text.style.UnderlineSpan
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewbinding.ViewBindings
import com.bumptech.glide.Glide
import com.tallerio.api.model.User
import com.tallerio.components.MyButton
import com.tallerio.components.MyCheckBox
import com.tallerio.components.MyEditText
import com.tallerio.components.MyPhoneNumber
import com.tallerio.components.MyTextView
import com.tallerio.components.extra.PasswordDetailsView
import com.tallerio.gocharge.R
import com.obsatro.online.sdk.common.internal.Analytics
import com.obsatro.online.sdk.common.internal.AccountActionClickListener
import com.obsatro.online.sdk.common.internal.CreateAccountCallbacks
import com.obsatro.online.sdk.common.internal.CreateAccountBinding
import com.obsatro.online.sdk.common.internal.CreateAccountHiltFragment
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.io.ByteArrayOutputStream
import java.util.Locale

class CreateAccountFragment : CreateAccountHiltFragment() {

    companion object {
        /**
         * Zero. isFormValid requires the phone text to be longer than this, so a single character
         * already passes that check.
         */
        const val DEFAULT_VALUE = 0
    }

    /**
     * Form data shared by onCreate, the refill in onViewCreated and fillUser; it stays null until
     * onCreate copies the view model's user or fillUser creates one.
     */
    @JvmField
    var user: User? = null
    /**
     * Holds the JPEG data string that ImageEncodingTask sets on the main thread. It is null until
     * a task finishes, and fillUser sends whatever it holds at that moment.
     */
    var imageContent: String? = null
    /**
     * The running uiState collection. registerUser cancels it before starting a new one, so each
     * emitted state is handled by a single collector.
     */
    private var uiStateJob: Job? = null

    /**
     * Non-null only from onCreateView to onDestroyView; any binding!! used outside that window
     * throws NullPointerException.
     */
    @JvmField
    var binding: CreateAccountBinding? = null

    /**
     * Resolved on first access through the activity's store, extras and factory, so fragments of
     * the same activity asking this way share one instance; first access before attach throws from
     * requireActivity.
     */
    val viewModel: CreateAccountViewModel by createViewModelLazy(
        CreateAccountViewModel::class,
        ActivityViewModelStoreProvider(this),
        ActivityCreationExtrasProvider(this),
        ActivityViewModelFactoryProvider(this)
    )

    /**
     * Registered in a field initializer, so registration happens during construction, before the
     * fragment is created, as the result API requires; results go to CreateAccountCallbacks with
     * index 0.
     */
    val permissionLauncher: ActivityResultLauncher<String> = registerForActivityResult(
        ActivityResultContracts.RequestPermission(), CreateAccountCallbacks<Boolean>(this, 0)
    )

    /**
     * Same early registration; results go to CreateAccountCallbacks with index 1.
     */
    var intentLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(), CreateAccountCallbacks<ActivityResult>(this, 1)
    )

    /** The photo's camera, as the form's click class (AccountActionClickListener) launches it. */
    @JvmField
    val intentRequest = Intent(MediaStore.ACTION_IMAGE_CAPTURE)

    /**
     * Captures intentLauncher's value at construction, so later assigning intentLauncher leaves
     * this still pointing at the first launcher.
     */
    @JvmField
    val activityLauncher: ActivityResultLauncher<Intent> = intentLauncher

    /** The form onto the user and its request, under the names the click class calls. */
    fun fillUserData() = fillUser()

    fun submitAccount() = registerUser()

    /**
     * Returns the activity-scoped view model itself, the same instance the rest of this fragment
     * uses.
     */
    fun getTranslator(): CreateAccountViewModel = viewModel

    /**
     * Overwrites each field set below from the current view state on every call, creating the User
     * first if none exists. Language comes from the device locale, e.g. "en", not from the form,
     * and the image is whatever imageContent holds, possibly null.
     */
    fun fillUser() {
        if (user == null) {
            user = User()
        }
        val h: User = user!!
        binding!!.run {
            h.apply {
                setName(q.getTextValue())
                setEmail(p.getTextValue())
                // Prefix, mobile number and country name are all read from A at this moment.
                setInternationalPrefix(A.getCountryCode())
                setMobile(A.getNumber())
                setPassword(o.getTextValue())
                setImageContent(this@CreateAccountFragment.imageContent)
                this.setCountry(A.getCountryCodeName())
                setLanguage(Locale.getDefault().language)
                setLicenseAgreement(y.isChecked)
                setLicenseServices(x.isChecked)
                setLicenseProducts(w.isChecked)
                setLicenseMarketing(v.isChecked)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Starting from the view model's user lets values kept there be written back into the
        // views in onViewCreated.
        user = viewModel.user
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment attaches the returned view itself.
        val c = inflater.inflate(R.layout.fragment_create_account, container, false)
        // Looks up every required child; the first missing one leaves the block and is reported below
        var missingId = R.id.acpCardNumberEt
        // return@run leaves only this block and falls through to the throw with the id of the
        // lookup that failed, while return root below is a non-local return from onCreateView
        // itself.
        c.run {
            val acpCardNumberEt =
                ViewBindings.findChildViewById<MyEditText>(this, R.id.acpCardNumberEt) ?: return@run
            missingId = R.id.acpMemberNumber0Et
            val acpMemberNumber0Et =
                ViewBindings.findChildViewById<MyEditText>(this, R.id.acpMemberNumber0Et) ?: return@run
            missingId = R.id.acpMemberNumber1Et
            val acpMemberNumber1Et =
                ViewBindings.findChildViewById<MyEditText>(this, R.id.acpMemberNumber1Et) ?: return@run
            missingId = R.id.acpMemberNumberEt
            val acpMemberNumberEt =
                ViewBindings.findChildViewById<LinearLayoutCompat>(this, R.id.acpMemberNumberEt)
                    ?: return@run
            missingId = R.id.arrowBackBt
            val arrowBackBt =
                ViewBindings.findChildViewById<ImageView>(this, R.id.arrowBackBt) ?: return@run
            missingId = R.id.createAccountBt
            val createAccountBt =
                ViewBindings.findChildViewById<MyButton>(this, R.id.createAccountBt) ?: return@run
            missingId = R.id.evio_icon
            val evioIcon =
                ViewBindings.findChildViewById<ImageView>(this, R.id.evio_icon) ?: return@run
            missingId = R.id.imageLl
            val imageLl =
                ViewBindings.findChildViewById<RelativeLayout>(this, R.id.imageLl) ?: return@run
            missingId = R.id.licenseMarketingCb
            val licenseMarketingCb =
                ViewBindings.findChildViewById<MyCheckBox>(this, R.id.licenseMarketingCb) ?: return@run
            missingId = R.id.licenseProductsCb
            val licenseProductsCb =
                ViewBindings.findChildViewById<MyCheckBox>(this, R.id.licenseProductsCb) ?: return@run
            missingId = R.id.licenseServicesCb
            val licenseServicesCb =
                ViewBindings.findChildViewById<MyCheckBox>(this, R.id.licenseServicesCb) ?: return@run
            missingId = R.id.myScrollView
            val myScrollView =
                ViewBindings.findChildViewById<NestedScrollView>(this, R.id.myScrollView) ?: return@run
            missingId = R.id.passwordDetailsPdV
            val passwordDetailsPdV =
                ViewBindings.findChildViewById<PasswordDetailsView>(this, R.id.passwordDetailsPdV)
                    ?: return@run
            missingId = R.id.passwordEt
            val passwordEt =
                ViewBindings.findChildViewById<MyEditText>(this, R.id.passwordEt) ?: return@run
            missingId = R.id.phoneNumberMbn
            val phoneNumberMbn =
                ViewBindings.findChildViewById<MyPhoneNumber>(this, R.id.phoneNumberMbn) ?: return@run
            missingId = R.id.photoIv
            val photoIv =
                ViewBindings.findChildViewById<ImageView>(this, R.id.photoIv) ?: return@run
            missingId = R.id.progressBar
            val progressBar =
                ViewBindings.findChildViewById<ProgressBar>(this, R.id.progressBar) ?: return@run
            missingId = R.id.registrationEmail
            val registrationEmail =
                ViewBindings.findChildViewById<MyEditText>(this, R.id.registrationEmail) ?: return@run
            missingId = R.id.registrationNameEdit
            val registrationNameEdit =
                ViewBindings.findChildViewById<MyEditText>(this, R.id.registrationNameEdit)
                    ?: return@run
            // Throws ClassCastException if the layout's root is not a RelativeLayout, before the
            // remaining lookups run.
            val root = this as RelativeLayout
            missingId = R.id.termCondCb
            val termCondCb =
                ViewBindings.findChildViewById<MyCheckBox>(this, R.id.termCondCb) ?: return@run
            missingId = R.id.termCondTv
            val termCondTv =
                ViewBindings.findChildViewById<MyTextView>(this, R.id.termCondTv) ?: return@run
            missingId = R.id.textInfoAcpTv
            val textInfoAcpTv =
                ViewBindings.findChildViewById<MyTextView>(this, R.id.textInfoAcpTv) ?: return@run
            missingId = R.id.textPassIncTv
            val textPassIncTv =
                ViewBindings.findChildViewById<MyTextView>(this, R.id.textPassIncTv) ?: return@run
            missingId = R.id.titleTv
            val titleTv =
                ViewBindings.findChildViewById<MyTextView>(this, R.id.titleTv) ?: return@run
            missingId = R.id.touchInterceptor
            val touchInterceptor =
                ViewBindings.findChildViewById<FrameLayout>(this, R.id.touchInterceptor) ?: return@run
            // root fills two argument slots, first and after registrationNameEdit; the order must
            // match CreateAccountBinding's constructor exactly, since the arguments are
            // positional.
            binding = CreateAccountBinding(
                root,
                acpCardNumberEt,
                acpMemberNumber0Et,
                acpMemberNumber1Et,
                acpMemberNumberEt,
                arrowBackBt,
                createAccountBt,
                evioIcon,
                imageLl,
                licenseMarketingCb,
                licenseProductsCb,
                licenseServicesCb,
                myScrollView,
                passwordDetailsPdV,
                passwordEt,
                phoneNumberMbn,
                photoIv,
                progressBar,
                registrationEmail,
                registrationNameEdit,
                root,
                termCondCb,
                termCondTv,
                textInfoAcpTv,
                textPassIncTv,
                titleTv,
                touchInterceptor,
            )
            return root
        }
        // Reached only when a lookup returned null; e.g. if photoIv alone is absent, missingId is
        // R.id.photoIv and its resource name is reported.
        val resourceName = c.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references once the view is destroyed; any later binding!! access throws.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Switches the form between two shapes: when true, r, l and c are shown and m, n and l get
        // validation, and x, w, v start unchecked; when false, r, l and c are hidden and those
        // three boxes start checked.
        val isLoyaltyApp = "brandApp" == "partnerApp"

        binding!!.run {
            (r as LinearLayoutCompat).visibility = if (isLoyaltyApp) View.VISIBLE else View.GONE
            (l as MyEditText).visibility = if (isLoyaltyApp) View.VISIBLE else View.GONE
            c.visibility = if (isLoyaltyApp) View.VISIBLE else View.GONE

            (x as MyCheckBox).isChecked = !isLoyaltyApp
            (w as MyCheckBox).isChecked = !isLoyaltyApp
            (v as MyCheckBox).isChecked = !isLoyaltyApp
            if (isLoyaltyApp) {
                m.addValidation(
                    MyEditText.MEMBER_NUMBER_PATTERN, "signUpAcp_memberNumberLengthNotValid"
                )
                n.addValidation(
                    MyEditText.MEMBER_NUMBER_SUFFIX_PATTERN, "signUpAcp_memberNumberSuffixNotValid"
                )
                l.addValidation(
                    MyEditText.CARD_NUMBER_PATTERN, "signUpAcp_cardNumberNotValid"
                )
                (m as MyEditText).editText.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {
                    }

                    override fun onTextChanged(
                        s: CharSequence?,
                        start: Int,
                        before: Int,
                        count: Int
                    ) {
                    }

                    // Emptying m clears any error shown on n; a non-empty edit leaves n as it is.
                    override fun afterTextChanged(s: Editable?) {
                        s?.let {
                            if (it.length == 0) {
                                (binding!!.n as MyEditText).clearError()
                            }
                        }
                    }
                })
            }
        }
        // Every input shares B through setInterceptorClick; o is additionally tied to z.
        binding!!.run {
            (q as MyEditText).setInterceptorClick(B as FrameLayout)
            (p as MyEditText).setInterceptorClick(B as FrameLayout)
            (A as MyPhoneNumber).setInterceptorClick(B as FrameLayout)
            (m as MyEditText).setInterceptorClick(B as FrameLayout)
            (n as MyEditText).setInterceptorClick(B as FrameLayout)
            (l as MyEditText).setInterceptorClick(B as FrameLayout)
            (o as MyEditText).setInterceptorClick(B as FrameLayout)
            (o as MyEditText).setPasswordDetailsView(z as PasswordDetailsView)
            o.editText.addTextChangedListener(object :
                TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }

                // Any edit of o hides g, whatever the new text.
                override fun afterTextChanged(editable: Editable?) {
                    binding!!.g.visibility = View.GONE
                }
            })
        }

        try {
            // A NullPointerException from registering the listener is caught, so the rest of the
            // view setup still runs.
            KeyboardVisibilityEvent.setEventListener(requireActivity(), CreateAccountCallbacks<Unit>(this, 2))
        } catch (e: NullPointerException) {
        }

        val context = context
        val image: Int? = R.drawable.oval_corner_light_grey
        val photoIv = binding!!.t as ImageView
        // Glide loads the drawable centre-cropped, with the same drawable as placeholder; nothing
        // is loaded or cleared when the fragment has no context.
        if (image != null) {
            if (context != null) {
                Glide.with(context).load(image).centerCrop().placeholder(R.drawable.oval_corner_light_grey)
                    .into(photoIv)
            }
        } else if (context != null) {
            Glide.with(context).clear(photoIv)
        }

        binding!!.run {
            // j gets AccountActionClickListener with index 0, d finishes the whole activity rather
            // than popping this fragment, and u starts registration.
            j.setOnClickListener(AccountActionClickListener(this@CreateAccountFragment, 0))
            d.setOnClickListener {
                requireActivity().finish()
            }
            (u as MyButton).setOnClickListener {
                registerUser()
            }
        }
        try {
            KeyboardVisibilityEvent.setEventListener(requireActivity(), CreateAccountCallbacks<Unit>(this, 3))
        } catch (e: Exception) {
        }

        // Null fields leave their views untouched, and the license boxes treat a null value as
        // unchecked through == true.
        if (user != null) {
            user?.let { h ->
                h.run {
                    binding!!.run {
                        getName()?.let {
                            (q as MyEditText).setText(it)
                        }
                        getEmail()?.let {
                            (p as MyEditText).setText(it)
                        }
                        getMobile()?.let {
                            (A as MyPhoneNumber).setText(it)
                        }
                        getPassword()?.let {
                            (o as MyEditText).setText(it)
                        }
                        getMemberNumberAcp()?.let {
                            // Splits on "-": "1234-56" puts "1234" in m and "56" in n, "1234"
                            // fills only m, and parts after a second dash are ignored.
                            getMemberNumberAcp()!!.split("-").getOrNull(0)?.let { m.setText(it) }
                            getMemberNumberAcp()!!.split("-").getOrNull(1)
                                ?.let { (n as MyEditText).setText(it) }
                        }
                        getCardNumberAcp()?.let {
                            (l as MyEditText).setText(it)
                        }
                        y.isChecked = getLicenseAgreement() == true
                        x.isChecked = getLicenseServices() == true
                        w.isChecked = getLicenseProducts() == true
                        v.isChecked = getLicenseMarketing() == true
                    }
                }
            }
        }
        (binding!!.u as MyButton).isEnabled = isFormValid()
        (binding!!.y as MyCheckBox).setOnCheckedChangeListener { buttonView, isChecked ->
            (binding!!.u as MyButton).isEnabled = isFormValid()
        }

        val defaultLegalUrl = "https://legal.vendor.example/"

        // Both links share the same base and viewModel.brandPath; e.g. a brandPath of "x" gives
        // the base followed by "x/privacy".
        val privacyPolicyUrl = "$defaultLegalUrl${viewModel.brandPath}/privacy"
        val termsAndConditionsUrl =
            "$defaultLegalUrl${viewModel.brandPath}/terms&conditions"

        // Underlines and links the two phrases at the positions where they occur inside the full
        // sentence, so each phrase's translation must appear word for word within the sentence's
        // translation.
        binding!!.b.run {
            val stringTermsAndConditions: String = this.translate("signUpTermAndCond_iAgreeTerms")
            val stringTermsAndConditionsTermCond: String =
                this.translate("signUpTermAndCond_iAgreeTerms_termCond")
            val stringTermsAndConditionsPriPol: String =
                this.translate("signUpTermAndCond_iAgreeTerms_priPol")
            val spannable = SpannableStringBuilder(stringTermsAndConditions)
            val startIndexTermsAndConditions =
                stringTermsAndConditions.indexOf(stringTermsAndConditionsTermCond)
            val endIndexTermsAndConditions =
                startIndexTermsAndConditions + stringTermsAndConditionsTermCond.length
            val startIndexPrivacyPolicy =
                stringTermsAndConditions.indexOf(stringTermsAndConditionsPriPol)
            val endIndexPrivacyPolicy = startIndexPrivacyPolicy + stringTermsAndConditionsPriPol.length
            // If either phrase is not found, indexOf gives -1, setSpan throws, and the catch shows
            // defaultText without links. Example: a phrase found at index 15 with length 5 gets
            // its underline and link on 15 to 20.
            try {
                spannable.setSpan(
                    UnderlineSpan(),
                    startIndexTermsAndConditions,
                    endIndexTermsAndConditions,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE
                )
                spannable.setSpan(
                    UnderlineSpan(),
                    startIndexPrivacyPolicy,
                    endIndexPrivacyPolicy,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE
                )
                spannable.setSpan(
                    URLSpan(termsAndConditionsUrl),
                    startIndexTermsAndConditions,
                    startIndexTermsAndConditions + stringTermsAndConditionsTermCond.length,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE
                )
                spannable.setSpan(
                    URLSpan(privacyPolicyUrl),
                    startIndexPrivacyPolicy,
                    startIndexPrivacyPolicy + stringTermsAndConditionsPriPol.length,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE
                )
                this.setText(spannable)
            } catch (e: Exception) {
                this.setLocalText(this.defaultText)
            }
            // LinkMovementMethod makes the URLSpans respond to taps, and the transparent highlight
            // hides the tapped-link background.
            this.movementMethod = LinkMovementMethod.getInstance()
            this.highlightColor = Color.TRANSPARENT
        }
        binding!!.run {
            (w as MyCheckBox).setBrandedText("signUp_licenseProductsGeneric", "Brand.App")
            (v as MyCheckBox).setBrandedText(
                "signUpTermAndCond_licenseMarketingGeneric",
                "Brand.App"
            )
        }
    }

    /**
     * Checks q, p, the phone text, o and y in that order and stops at the first failure. The phone
     * only needs one or more characters, read from A's child R.id.editText. Throws when binding is
     * null.
     */
    fun isFormValid(): Boolean {
        var isValid = true
        binding!!.run {
            isValid = (q as MyEditText).isValid()
            if (isValid) {
                isValid = (p as MyEditText).isValid()
            }
            if (isValid) {
                isValid =
                    (A.findViewById<AppCompatEditText>(R.id.editText) as AppCompatEditText).text != null && (A.findViewById<AppCompatEditText>(R.id.editText) as AppCompatEditText).text!!.length > DEFAULT_VALUE
            }
            if (isValid) {
                isValid = (o as MyEditText).isValid()
            }
            if (isValid) {
                isValid = (y as MyCheckBox).isChecked
            }
        }
        return isValid
    }

    fun registerUser() {
        // The form as it stands now goes into user (nothing else reads it before the request).
        fillUser()
        val model: CreateAccountViewModel = viewModel
        // fillUser has just ensured user is non-null, so the view model receives the request on
        // every call.
        user?.let { model.registerUser(it) }

        // Without this cancel, a second tap would add a second collector, and each state,
        // including the navigation on Success, would be handled twice.
        uiStateJob?.cancel()
        uiStateJob = lifecycleScope.launch {
            // Collection stops when the view drops below STARTED, restarts when it returns, and
            // ends with the view, so the collector only touches binding while it exists.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collect(UiStateCollector(this@CreateAccountFragment))
            }
        }
    }

    /**
     * Encodes a bitmap off the main thread; as an inner class it keeps the fragment referenced
     * until the task finishes.
     */
    @SuppressLint("StaticFieldLeak")
    inner class ImageEncodingTask(private val bitmap: Bitmap) : AsyncTask<Void?, Void?, String?>() {
        override fun doInBackground(vararg params: Void?): String? {
            var encodedImage: String? = null
            try {
                val stream = ByteArrayOutputStream()
                // JPEG at quality 95. Base64.DEFAULT wraps its output into lines, so the resulting
                // data string contains newlines.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 95, stream)
                encodedImage = "data:image/JPEG;base64," + Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT)
            } catch (e: Exception) {
            }
            // Null when compression or encoding threw.
            return if (encodedImage != null) encodedImage else null
        }

        /**
         * Runs on the main thread, the same thread on which fillUser reads imageContent.
         */
        override fun onPostExecute(s: String?) {
            try {
                imageContent = s
            } catch (e: Exception) {
            }
            super.onPostExecute(s)
        }

    }

}
