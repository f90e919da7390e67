/*
 * Shows and edits the current user's account details, which are held in an activity-scoped
 * MyAccountViewModel. onCreateView checks that every required child view exists before it creates
 * the binding. onViewCreated then sets visibility and read-only state, attaches listeners and
 * observes the user, so bindUser refills the form on each emission. Edits reach the User object
 * only through saveFormToUser, which onPause runs, and updateUser and deleteAccount then launch
 * work from that shared object. Camera, gallery and permission results come back through launchers
 * registered when the fragment is constructed.
 */
package com.tallerio.myaccount

import android.Manifest
import android.content.pm.PackageManager
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout

import androidx.activity.ComponentActivity
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView

import com.tallerio.components.MyButton
import com.tallerio.components.MyEditText
import com.tallerio.components.MyPhoneNumber
import com.tallerio.components.MyTextView
import com.tallerio.gocharge.R

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBindings
import com.bumptech.glide.Glide
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.obsatro.online.sdk.common.internal.Analytics
import com.obsatro.online.sdk.common.internal.EditAccountResultCallback
import com.obsatro.online.sdk.common.internal.PreferenceUtils
import com.obsatro.online.sdk.common.internal.ClickActionHandler
import com.obsatro.online.sdk.common.internal.updateUserContinuation
import com.obsatro.online.sdk.common.internal.EditAccountClickListener
import com.obsatro.online.sdk.common.internal.ReferencePlacesAdapter
import com.tallerio.api.model.Address
import com.tallerio.api.model.ReferencePlace
import com.tallerio.api.model.User
import com.tallerio.api.model.request.SupportRequest
import com.obsatro.online.sdk.common.internal.DeleteAccountFetchCoroutine
import com.obsatro.online.sdk.common.internal.BundleUtils
import com.obsatro.online.sdk.common.internal.deleteAccountCoroutine
import com.tallerio.gocharge.databinding.FragmentEditAccountBinding
import kotlinx.coroutines.launch

class EditAccountFragment : Fragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView, so it is non-null only while the
     * fragment's view exists.
     */
    var _binding: FragmentEditAccountBinding? = null
    /**
     * Throws a NullPointerException if it is read before onCreateView has bound the layout or
     * after onDestroyView has cleared it. Callers must therefore run only while the view is alive.
     */
    val binding get() = _binding!!

    /**
     * The view model is scoped to the host activity, so other fragments of the same activity share
     * this instance and the User object inside it.
     */
    val viewModel: MyAccountViewModel by activityViewModels()

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        // Any result carrying PERMISSION_REQ_CODE re-runs the camera flow whatever resultCode
        // says. Every other request code is left to the default handling.
        if (requestCode == PERMISSION_REQ_CODE) requestCameraPicker()
        else super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * When the camera permission is already granted, or the device is below Android R, this
     * re-enters the photo flow by programmatically clicking imageLl, which fires the listener that
     * onViewCreated attached there.
     */
    fun requestCameraPicker(){
        // Below Android R, binding.imageLl is clicked without checking the camera permission.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            binding.imageLl.performClick()
        } else {
            // From Android R on, the photo row is clicked only when the camera permission is
            // granted. Otherwise a message with an action button is shown, and the button is wired
            // to the fragment through EditAccountClickListener index 0.
            val isPermissionCamera = ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) ==
                PackageManager.PERMISSION_GRANTED
            if (!isPermissionCamera) {
                Analytics.showMessageWithButton(
                    context,
                    null,
                    "permissions_need_permissionCamera",
                    "permissions_activate",
                    EditAccountClickListener(this, 0)
                )
            } else {
                binding.imageLl.performClick()
            }
        }
    }

    /**
     * The launchers are created in field initializers, which run during construction, so
     * registration happens before the fragment is created. Each launcher gets its own callback
     * index: 0 for camera, 1 for gallery and 2 for the permission request.
     */
    val cameraLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), EditAccountResultCallback(this, 0))

    val galleryLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), EditAccountResultCallback(this, 1))

    val permissionLauncher: ActivityResultLauncher<String> = registerForActivityResult(ActivityResultContracts.RequestPermission(), EditAccountResultCallback(this, 2))

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflates without attaching to the container, because the fragment manager adds the
        // returned root itself.
        val view = inflater.inflate(R.layout.fragment_edit_account, container, false)
        // Id of the view being looked up, reported when it is missing from the layout
        var id = R.id.acpCardNumberEt
        run bind@{
            // A null lookup leaves the run block through return@bind and falls through to the
            // throw below. For example, a layout without photoIv ends with "Missing required view
            // with ID:" followed by the photoIv resource name.
            val acpCardNumberEt = ViewBindings.findChildViewById<View>(view, R.id.acpCardNumberEt) as MyEditText? ?: return@bind
            id = R.id.acpMemberNumber0Et
            val acpMemberNumber0Et = ViewBindings.findChildViewById<View>(view, R.id.acpMemberNumber0Et) as MyEditText? ?: return@bind
            id = R.id.acpMemberNumber1Et
            val acpMemberNumber1Et = ViewBindings.findChildViewById<View>(view, R.id.acpMemberNumber1Et) as MyEditText? ?: return@bind
            id = R.id.acpMemberNumberEt
            val acpMemberNumberEt = ViewBindings.findChildViewById<View>(view, R.id.acpMemberNumberEt) as LinearLayoutCompat? ?: return@bind
            id = R.id.addNewAddressTv
            val addNewAddressTv = ViewBindings.findChildViewById<View>(view, R.id.addNewAddressTv) as MyTextView? ?: return@bind
            id = R.id.arrowBackBt
            val arrowBackBt = ViewBindings.findChildViewById<View>(view, R.id.arrowBackBt) as ImageView? ?: return@bind
            id = R.id.changeEmailTv
            val changeEmailTv = ViewBindings.findChildViewById<View>(view, R.id.changeEmailTv) as MyTextView? ?: return@bind
            id = R.id.changePhoneNumberTv
            val changePhoneNumberTv = ViewBindings.findChildViewById<View>(view, R.id.changePhoneNumberTv) as MyTextView? ?: return@bind
            id = R.id.emailEt
            val emailEt = ViewBindings.findChildViewById<View>(view, R.id.emailEt) as MyEditText? ?: return@bind
            id = R.id.evio_icon
            // evio_icon is only checked for presence, and its value is not kept.
            ViewBindings.findChildViewById<View>(view, R.id.evio_icon) as ImageView? ?: return@bind
            id = R.id.imageLl
            val imageLl = ViewBindings.findChildViewById<View>(view, R.id.imageLl) as RelativeLayout? ?: return@bind
            id = R.id.itemChangePasswordLl
            val itemChangePasswordLl = ViewBindings.findChildViewById<View>(view, R.id.itemChangePasswordLl) as LinearLayout? ?: return@bind
            id = R.id.itemDeleteAccount
            val itemDeleteAccount = ViewBindings.findChildViewById<View>(view, R.id.itemDeleteAccount) as LinearLayout? ?: return@bind
            id = R.id.nameEt
            val nameEt = ViewBindings.findChildViewById<View>(view, R.id.nameEt) as MyEditText? ?: return@bind
            id = R.id.phoneNumberMbn
            val phoneNumberMbn = ViewBindings.findChildViewById<View>(view, R.id.phoneNumberMbn) as MyPhoneNumber? ?: return@bind
            id = R.id.photoIv
            val photoIv = ViewBindings.findChildViewById<View>(view, R.id.photoIv) as ImageView? ?: return@bind
            id = R.id.progressBar
            val progressBar = ViewBindings.findChildViewById<View>(view, R.id.progressBar) as ProgressBar? ?: return@bind
            id = R.id.referencePlacesRecyclerView
            val referencePlacesRecyclerView = ViewBindings.findChildViewById<View>(view, R.id.referencePlacesRecyclerView) as RecyclerView? ?: return@bind
            id = R.id.saveBt
            val saveBt = ViewBindings.findChildViewById<View>(view, R.id.saveBt) as MyButton? ?: return@bind
            id = R.id.titleTv
            val titleTv = ViewBindings.findChildViewById<View>(view, R.id.titleTv) as MyTextView? ?: return@bind
            id = R.id.touchInterceptor
            val touchInterceptor = ViewBindings.findChildViewById<View>(view, R.id.touchInterceptor) as FrameLayout? ?: return@bind

            // The layout root must be a RelativeLayout, because any other root type makes this
            // cast throw. The binding is created from the checked root, and returning here skips
            // the error path.
            val root = view as RelativeLayout
            _binding = FragmentEditAccountBinding.bind(root)
            return root
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the destroyed view hierarchy be collected while the fragment
        // instance itself stays alive.
        _binding = null
    }

    override fun onPause() {
        // The form is copied into the shared User before super.onPause, while the binding still
        // exists. Without this call, edits would be lost whenever the screen is paused or
        // replaced.
        saveFormToUser()
        super.onPause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Build flavour check
        val isAcpElectric = "goCharge" == "acpElectic"

        binding.acpMemberNumberEt.visibility = if (isAcpElectric) View.VISIBLE else View.GONE
        binding.acpCardNumberEt.visibility = if (isAcpElectric) View.VISIBLE else View.GONE

        if (isAcpElectric) {
            binding.acpMemberNumber0Et.addValidation(MyEditText.MEMBER_NUMBER_PATTERN, "signUpAcp_memberNumberLengthNotValid")
            binding.acpMemberNumber1Et.addValidation(MyEditText.MEMBER_NUMBER_SUFFIX_PATTERN, "signUpAcp_memberNumberSuffixNotValid")
            binding.acpCardNumberEt.addValidation(MyEditText.CARD_NUMBER_PATTERN, "signUpAcp_cardNumberNotValid")

            binding.acpMemberNumber0Et.editText.addTextChangedListener(object: TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    // Emptying the member-number prefix also clears the suffix. A null Editable
                    // makes the safe call yield null, so in that case nothing is cleared.
                    if (s?.isNullOrEmpty() == true) binding.acpMemberNumber1Et.clear()
                }
            })
        }

        // Each flag depends only on the result of PreferenceUtils.hasFeature for its numeric code,
        // and each one controls whether a change link is visible.
        val isPermissionSMSVeriff = PreferenceUtils.hasFeature(107)
        val isPermissionEmailVeriff = PreferenceUtils.hasFeature(109)

        // Show the phone number as read-only
        val phoneNumber = binding.phoneNumberMbn as MyPhoneNumber
        // An input type of 0 stops the soft keyboard. Together with the consuming key listener and
        // the disabled flags below, this keeps the number from being edited in any way.
        phoneNumber.findViewById<AppCompatEditText>(R.id.editText)!!.inputType = 0
        phoneNumber.findViewById<AppCompatEditText>(R.id.editText)!!.setTextIsSelectable(false)
        phoneNumber.findViewById<AppCompatEditText>(R.id.editText)!!.isFocusable = false
        phoneNumber.findViewById<AppCompatEditText>(R.id.editText)!!.isClickable = false
        phoneNumber.findViewById<AppCompatEditText>(R.id.editText)!!.isEnabled = false
        phoneNumber.findViewById<AppCompatEditText>(R.id.editText)!!.setOnKeyListener { _, _, _ -> true }
        phoneNumber.countryCodePicker?.setCcpClickable(false)
        ContextCompat.getColor(phoneNumber.context, R.color.blackLight)
        // The grey colour and the disabled outline drawable make the phone field look the same as
        // other disabled inputs.
        val disabledColor = ContextCompat.getColor(phoneNumber.context, R.color.grayEC)
        phoneNumber.findViewById<LinearLayout>(R.id.myRootView)!!.background =
            ContextCompat.getDrawable(phoneNumber.context, R.drawable.rounded_corner_outline_edittext_disable)
        phoneNumber.findViewById<AppCompatEditText>(R.id.editText)!!.setTextColor(disabledColor)
        phoneNumber.countryCodePicker?.textView_selectedCountry?.setTextColor(disabledColor)

        // The email is set to read-only, so it can only be changed through changeEmailTv or the
        // action attached to emailEt.
        binding.emailEt.setReadOnly(true)
        // These entries are shown only when PreferenceUtils.hasFeature returns true for the given code.
        binding.changePhoneNumberTv.visibility = if (isPermissionSMSVeriff) View.VISIBLE else View.GONE
        binding.changeEmailTv.visibility = if (isPermissionEmailVeriff) View.VISIBLE else View.GONE

        binding.arrowBackBt.setOnClickListener(EditAccountClickListener(this, 1))

        // The observer is tied to the view lifecycle, so bindUser runs with the current value when
        // the view starts and again on each later change, and it stops when the view is destroyed.
        viewModel.user.observe(viewLifecycleOwner, Observer { bindUser(it) })

        binding.imageLl.setOnClickListener(EditAccountClickListener(this, 2))

        binding.nameEt.setInterceptorClick(binding.touchInterceptor)
        binding.phoneNumberMbn.setInterceptorClick(binding.touchInterceptor)
        binding.acpMemberNumber0Et.setInterceptorClick(binding.touchInterceptor)
        binding.acpMemberNumber1Et.setInterceptorClick(binding.touchInterceptor)

        binding.nameEt.setValidation(0)

        binding.changePhoneNumberTv.setOnClickListener(ClickActionHandler.ACTION_11)
        binding.emailEt.setOnClickListener(ClickActionHandler.ACTION_12)
        // Build flavour check
        binding.itemChangePasswordLl.visibility = if ("goCharge" != "goCharge") View.VISIBLE else View.GONE
        binding.changeEmailTv.setOnClickListener(ClickActionHandler.ACTION_13)
        binding.itemChangePasswordLl.setOnClickListener(ClickActionHandler.ACTION_14)

        // The save, delete and add-address actions go through EditAccountClickListener with
        // indices 3, 4 and 5. The back button uses index 1 and the photo row uses index 2.
        binding.saveBt.setOnClickListener(EditAccountClickListener(this, 3))

        binding.itemDeleteAccount.setOnClickListener(EditAccountClickListener(this, 4))

        binding.addNewAddressTv.setOnClickListener(EditAccountClickListener(this, 5))
    }

    /**
     * Fills the form from the user; without a user the screen closes. The phone's country comes
     * from the user's country even without a number.
     */
    private fun bindUser(user: User?) {
        if (user == null) {
            // The user arrives while the screen's own transaction is still running; the back is
            // taken once it has ended.
            view?.post {
                try {
                    // The back press is wrapped in a catch, and any exception it throws is
                    // recorded rather than crashing the app.
                    activity?.onBackPressedDispatcher?.onBackPressed()
                } catch (exception: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(exception)
                }
            }
            return
        }
        user.getName()?.let { binding.nameEt.setText(it) }
        user.getEmail()?.let { binding.emailEt.setText(it) }
        // The international prefix is applied only together with a mobile number. A prefix without
        // a number is ignored.
        user.getMobile()?.let { mobile ->
            binding.phoneNumberMbn.setText(mobile)
            user.getInternationalPrefix()?.let { binding.phoneNumberMbn.setCountryCode(it) }
        }
        user.getCountry()?.let { binding.phoneNumberMbn.setCountryNameCode(it) }
        user.getCardNumberAcp()?.let { binding.acpCardNumberEt.setText(it) }
        context?.let {
            // The placeholder drawable is shown while the image loads. If the view has no context,
            // the photo is left unchanged.
            Glide.with(it).load(user.getImageContent()).placeholder(R.drawable.oval_corner_light_grey)
                .into(binding.photoIv)
        }
        // Home and work first (a placeholder where the user has none), then the user's places in
        // their stored order.
        val references = ArrayList<ReferencePlace>()
        // A null list of places also counts as missing. For example, a user whose places are only
        // WORK and one other entry ends up with the list [HOME placeholder, WORK, other], in that
        // order.
        if (user.getReferencePlaces()?.firstOrNull { it.type == "HOME" } == null) {
            // The placeholder's label and its "no address" text come from localizeOrNull, so
            // either of them may be null.
            references.add(ReferencePlace(viewModel.localizeOrNull("accountDetails_home"),
                Address(viewModel.localizeOrNull("myAccount_noHome")), null, "HOME", "HOME"))
        }
        if (user.getReferencePlaces()?.firstOrNull { it.type == "WORK" } == null) {
            references.add(ReferencePlace(viewModel.localizeOrNull("accountDetails_work"),
                Address(viewModel.localizeOrNull("myAccount_noWork")), null, "WORK", "WORK"))
        }
        user.getReferencePlaces()?.let { references.addAll(it) }
        // A new adapter is built on every emission, which replaces any earlier list.
        binding.referencePlacesRecyclerView.adapter = ReferencePlacesAdapter(requireContext(), references)
    }

    fun saveFormToUser(){
        // Each line reads user.value again, so when no user is loaded, every setter here is
        // skipped.
        viewModel.user.value?.setName(binding.nameEt.getTextValue())
        viewModel.user.value?.setMobile(binding.phoneNumberMbn.getNumber())
        viewModel.user.value?.setInternationalPrefix(binding.phoneNumberMbn.getCountryCode())
        viewModel.user.value?.setCountry(binding.phoneNumberMbn.getCountryCodeName())
        viewModel.user.value?.setEmail(binding.emailEt.getTextValue())

        // Prefix and suffix are joined with a dash, e.g. "123" and "4" give "123-4", and
        // two empty fields leave the stored member number as it is.
        if (!binding.acpMemberNumber0Et.getTextValue().isNullOrEmpty() || !binding.acpMemberNumber1Et.getTextValue().isNullOrEmpty())
            // A single filled part still yields a dash, so "123" with an empty suffix becomes
            // "123-".
            viewModel.user.value?.setMemberNumberAcp("${binding.acpMemberNumber0Et.getTextValue()}-${binding.acpMemberNumber1Et.getTextValue()}")
        // Unlike the member number, the card number is overwritten on every save, even when the
        // field is empty.
        viewModel.user.value?.setCardNumberAcp(binding.acpCardNumberEt.getTextValue())
        // A null list of places is replaced with an empty list, so that code reading the user
        // afterwards finds a list.
        if (viewModel.user.value?.getReferencePlaces() == null) viewModel.user.value?.setReferencePlaces(arrayListOf())
    }

    /**
     * Asks the support service to delete the account (the user's contact and name with it); its
     * answer shows as a message.
     */
    fun deleteAccount() {
        val model = viewModel
        // Without a loaded user, nothing is sent.
        val user = model.user.value ?: return
        val subject = BundleUtils.getLocalizedString(context, "userDeleteAccount_subject", model.language)
        // The same localized subject text is passed in two of the request's argument positions.
        val request = SupportRequest(user.getEmail(), subject, user.getMobile(), user.getName(), subject, null)
        // The fetch runs on the fragment's lifecycleScope and is cancelled when the fragment is
        // destroyed. The deletion runs on viewModelScope and outlives the fragment, and the order
        // between the two is not fixed.
        lifecycleScope.launch { DeleteAccountFetchCoroutine(this@EditAccountFragment).fetch() }
        model.viewModelScope.launch { deleteAccountCoroutine(model, request) }
    }

    fun updateUser() {
        val model = viewModel
        val user = model.user.value
        if (user != null) {
            // The update timestamp is cleared before the user is sent.
            user.clearUpdatedAt()
            // The update is launched on viewModelScope, so it keeps running when the screen
            // closes.
            model.viewModelScope.launch { model.updateUserContinuation(user) }
        }
        // Collection of dialogEvents starts even when there is no user to update.
        // repeatOnLifecycle starts collecting whenever the view reaches STARTED and cancels it
        // when the view drops below STARTED.
        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.dialogEvents.collect { state ->

                    when (state) {
                        is MyAccountViewModel.DialogState.ShowError -> {
                            val fragmentActivity = requireActivity()
                            val message = state.message
                            if (fragmentActivity != null) {
                                Analytics.showToast(fragmentActivity, message)
                            }
                            // An error shows a toast and hides the progress bar, and the screen
                            // stays open.
                            binding.progressBar.visibility = View.GONE
                        }
                        MyAccountViewModel.DialogState.Dismissed -> {
                            // In this code the Dismissed state shows the progress bar, while
                            // Hidden hides it.
                            binding.progressBar.visibility = View.VISIBLE
                        }
                        MyAccountViewModel.DialogState.Hidden -> {
                            // Hidden hides the progress bar and then closes the screen through the
                            // back dispatcher. Any exception thrown there is recorded rather than
                            // passed on.
                            binding.progressBar.visibility = View.GONE
                            val componentActivity: ComponentActivity? = activity
                            if (componentActivity != null) {
                                try {
                                    componentActivity.onBackPressedDispatcher.onBackPressed()
                                } catch (e: Exception) {
                                    FirebaseCrashlytics.getInstance().recordException(e)
                                }
                            }
                        }
                        is MyAccountViewModel.DialogState.ShowDialog -> {
                            // The message is shown, and the progress bar is left as it is.
                            Analytics.showMessage(requireContext(), state.message)
                        }
                    }
                }
            }
        }
    }

    companion object {
        /**
         * onActivityResult checks for this request code, and a match sends the result back into
         * requestCameraPicker.
         */
        const val PERMISSION_REQ_CODE = 1
    }
}
