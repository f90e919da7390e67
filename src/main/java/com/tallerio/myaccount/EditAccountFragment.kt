package com.tallerio.myaccount

import android.Manifest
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
import com.obsatro.online.sdk.common.internal.ab1
import com.obsatro.online.sdk.common.internal.bo0
import com.obsatro.online.sdk.common.internal.bs5
import com.obsatro.online.sdk.common.internal.dm3
import com.obsatro.online.sdk.common.internal.f64
import com.obsatro.online.sdk.common.internal.gh3
import com.obsatro.online.sdk.common.internal.k7
import com.obsatro.online.sdk.common.internal.l7
import com.obsatro.online.sdk.common.internal.m7
import com.obsatro.online.sdk.common.internal.o14
import com.obsatro.online.sdk.common.internal.on3
import com.obsatro.online.sdk.common.internal.oy0
import com.obsatro.online.sdk.common.internal.ps1
import com.obsatro.online.sdk.common.internal.tw0
import com.obsatro.online.sdk.common.internal.u52
import com.obsatro.online.sdk.common.internal.u7
import com.obsatro.online.sdk.common.internal.um1
import com.obsatro.online.sdk.common.internal.y5
import com.obsatro.online.sdk.common.internal.za1

import kotlinx.coroutines.launch

class EditAccountFragment : u52() {
    var _binding: ps1? = null
    /**
     * Throws if used before onCreateView assigns _binding or after onDestroyView clears it. Use it
     * only while the view exists.
     */
    val binding get() = _binding!!

    val viewModel: MyAccountViewModel by activityViewModels()

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        // This re-runs the camera check whatever resultCode holds, so the permission state is read
        // again on return.
        if (requestCode == PERMISSION_REQ_CODE) requestCameraPicker()
        else super.onActivityResult(requestCode, resultCode, data)
    }

    fun requestCameraPicker(){
        // Below Android R, binding.l is clicked without checking the camera permission.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            binding.l.performClick()
        } else {
            val isPermissionCamera = f64.a(context, Manifest.permission.CAMERA)
            // Without the permission, a dialog is shown instead of clicking, built from the two
            // message keys.
            if (!isPermissionCamera) {
                gh3.a.f(
                    context,
                    null,
                    "permissions_need_permissionCamera",
                    "permissions_activate",
                    za1(this, 0)
                )
            } else {
                binding.l.performClick()
            }
        }
    }

    /**
     * The launchers are registered as property initializers, during construction, because
     * registerForActivityResult must be called before the fragment is created.
     */
    val cameraLauncher: m7<Intent> = registerForActivityResult(l7(), ab1(this, 0))

    val galleryLauncher: m7<Intent> = registerForActivityResult(l7(), ab1(this, 1))

    val permissionLauncher: m7<String> = registerForActivityResult(k7(), ab1(this, 2))

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_edit_account, container, false)
        // Id of the view being looked up, reported when it is missing from the layout
        var id = R.id.acpCardNumberEt
        run bind@{
            // Each id assignment comes before its lookup, so if any view is missing, id still
            // names that view when the block exits early, and the exception below reports it. Keep
            // that order when adding views.
            val acpCardNumberEt = o14.d1(view, R.id.acpCardNumberEt) as MyEditText? ?: return@bind
            id = R.id.acpMemberNumber0Et
            val acpMemberNumber0Et = o14.d1(view, R.id.acpMemberNumber0Et) as MyEditText? ?: return@bind
            id = R.id.acpMemberNumber1Et
            val acpMemberNumber1Et = o14.d1(view, R.id.acpMemberNumber1Et) as MyEditText? ?: return@bind
            id = R.id.acpMemberNumberEt
            val acpMemberNumberEt = o14.d1(view, R.id.acpMemberNumberEt) as LinearLayoutCompat? ?: return@bind
            id = R.id.addNewAddressTv
            val addNewAddressTv = o14.d1(view, R.id.addNewAddressTv) as MyTextView? ?: return@bind
            id = R.id.arrowBackBt
            val arrowBackBt = o14.d1(view, R.id.arrowBackBt) as ImageView? ?: return@bind
            id = R.id.changeEmailTv
            val changeEmailTv = o14.d1(view, R.id.changeEmailTv) as MyTextView? ?: return@bind
            id = R.id.changePhoneNumberTv
            val changePhoneNumberTv = o14.d1(view, R.id.changePhoneNumberTv) as MyTextView? ?: return@bind
            id = R.id.emailEt
            val emailEt = o14.d1(view, R.id.emailEt) as MyEditText? ?: return@bind
            id = R.id.evio_icon
            o14.d1(view, R.id.evio_icon) as ImageView? ?: return@bind
            id = R.id.imageLl
            val imageLl = o14.d1(view, R.id.imageLl) as RelativeLayout? ?: return@bind
            id = R.id.itemChangePasswordLl
            val itemChangePasswordLl = o14.d1(view, R.id.itemChangePasswordLl) as LinearLayout? ?: return@bind
            id = R.id.itemDeleteAccount
            val itemDeleteAccount = o14.d1(view, R.id.itemDeleteAccount) as LinearLayout? ?: return@bind
            id = R.id.nameEt
            val nameEt = o14.d1(view, R.id.nameEt) as MyEditText? ?: return@bind
            id = R.id.phoneNumberMbn
            val phoneNumberMbn = o14.d1(view, R.id.phoneNumberMbn) as MyPhoneNumber? ?: return@bind
            id = R.id.photoIv
            val photoIv = o14.d1(view, R.id.photoIv) as ImageView? ?: return@bind
            id = R.id.progressBar
            val progressBar = o14.d1(view, R.id.progressBar) as ProgressBar? ?: return@bind
            id = R.id.referencePlacesRecyclerView
            val referencePlacesRecyclerView = o14.d1(view, R.id.referencePlacesRecyclerView) as RecyclerView? ?: return@bind
            id = R.id.saveBt
            val saveBt = o14.d1(view, R.id.saveBt) as MyButton? ?: return@bind
            id = R.id.titleTv
            val titleTv = o14.d1(view, R.id.titleTv) as MyTextView? ?: return@bind
            id = R.id.touchInterceptor
            val touchInterceptor = o14.d1(view, R.id.touchInterceptor) as FrameLayout? ?: return@bind

            // The layout's root must be a RelativeLayout, otherwise this cast throws instead of
            // the missing-view exception.
            val root = view as RelativeLayout
            _binding = ps1(
                root,
                acpCardNumberEt, acpMemberNumber0Et, acpMemberNumber1Et, acpMemberNumberEt, addNewAddressTv,
                arrowBackBt, changeEmailTv, changePhoneNumberTv, emailEt, imageLl,
                itemChangePasswordLl, itemDeleteAccount, nameEt, phoneNumberMbn, photoIv,
                progressBar, referencePlacesRecyclerView, saveBt, titleTv, touchInterceptor
            )
            return root
        }
        // Only reached when a lookup returned null. Every successful path returns root from inside
        // the block.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the reference releases the view hierarchy. Any later binding access then fails
        // fast.
        _binding = null
    }

    override fun onPause() {
        // Runs before super.onPause while binding is still set, so form edits reach the
        // activity-scoped user before the fragment leaves the screen.
        saveFormToUser()
        super.onPause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Build flavour check
        val isAcpElectric = "goCharge" == "acpElectic"

        // isAcpElectric compares two literals and is false in this build, so both fields stay GONE
        // and the validation block never runs.
        binding.q.visibility = if (isAcpElectric) View.VISIBLE else View.GONE
        binding.i.visibility = if (isAcpElectric) View.VISIBLE else View.GONE

        if (isAcpElectric) {
            (binding.m as MyEditText).addValidation(MyEditText.MEMBER_NUMBER_PATTERN, "signUpAcp_memberNumberLengthNotValid")
            (binding.n as MyEditText).addValidation(MyEditText.MEMBER_NUMBER_SUFFIX_PATTERN, "signUpAcp_memberNumberSuffixNotValid")
            binding.i.addValidation(MyEditText.CARD_NUMBER_PATTERN, "signUpAcp_cardNumberNotValid")

            (binding.m as MyEditText).editText.addTextChangedListener(object: TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    // Emptying the member-number prefix also clears the suffix, so a suffix is
                    // never kept without a prefix. A null s compares as null, not true, and clears
                    // nothing.
                    if (s?.isNullOrEmpty() == true) (binding.n as MyEditText).clear()
                }
            })
        }

        val isPermissionSMSVeriff = tw0.h0(107)
        val isPermissionEmailVeriff = tw0.h0(109)

        // Show the phone number as read-only
        val phoneNumber = binding.s as MyPhoneNumber
        (phoneNumber.findCachedViewById(R.id.editText) as AppCompatEditText).inputType = 0
        (phoneNumber.findCachedViewById(R.id.editText) as AppCompatEditText).setTextIsSelectable(false)
        (phoneNumber.findCachedViewById(R.id.editText) as AppCompatEditText).isFocusable = false
        (phoneNumber.findCachedViewById(R.id.editText) as AppCompatEditText).isClickable = false
        (phoneNumber.findCachedViewById(R.id.editText) as AppCompatEditText).isEnabled = false
        (phoneNumber.findCachedViewById(R.id.editText) as AppCompatEditText).setOnKeyListener(on3.d)
        phoneNumber.countryCodePicker?.setCcpClickable(false)
        bo0.d.a(phoneNumber.context, R.color.blackLight)
        val disabledColor = bo0.d.a(phoneNumber.context, R.color.grayEC)
        (phoneNumber.findCachedViewById(R.id.myRootView) as LinearLayout).background =
            bo0.c.b(phoneNumber.context, R.drawable.rounded_corner_outline_edittext_disable)
        (phoneNumber.findCachedViewById(R.id.editText) as AppCompatEditText).setTextColor(disabledColor)
        phoneNumber.countryCodePicker?.textView_selectedCountry?.setTextColor(disabledColor)

        (binding.o as MyEditText).setReadOnly(true)
        // These entries are shown only when tw0.h0 returns true for the given code.
        binding.e.visibility = if (isPermissionSMSVeriff) View.VISIBLE else View.GONE
        binding.d.visibility = if (isPermissionEmailVeriff) View.VISIBLE else View.GONE

        binding.g.setOnClickListener(za1(this, 1))

        // viewLifecycleOwner is passed so the callback follows the view's lifetime, which is the
        // same lifetime as binding.
        viewModel.user.e(viewLifecycleOwner, y5(this, 16))

        binding.l.setOnClickListener(za1(this, 2))

        (binding.p as MyEditText).setInterceptorClick(binding.k)
        (binding.s as MyPhoneNumber).setInterceptorClick(binding.k)
        (binding.m as MyEditText).setInterceptorClick(binding.k)
        (binding.n as MyEditText).setInterceptorClick(binding.k)

        (binding.p as MyEditText).setValidation(0)

        binding.e.setOnClickListener(u7.m)
        (binding.o as MyEditText).setOnClickListener(u7.n)
        // Build flavour check
        binding.h.visibility = if ("goCharge" != "goCharge") View.VISIBLE else View.GONE
        binding.d.setOnClickListener(u7.o)
        binding.h.setOnClickListener(u7.p)

        (binding.v as MyButton).setOnClickListener(za1(this, 3))

        binding.j.setOnClickListener(za1(this, 4))

        binding.c.setOnClickListener(za1(this, 5))
    }

    fun saveFormToUser(){
        // Each setter re-reads the user. When it is null, every assignment here is skipped.
        viewModel.user.d()?.setName((binding.p as MyEditText).getTextValue())
        viewModel.user.d()?.setMobile((binding.s as MyPhoneNumber).number)
        viewModel.user.d()?.setInternationalPrefix((binding.s as MyPhoneNumber).countryCode)
        viewModel.user.d()?.setCountry((binding.s as MyPhoneNumber).countryCodeName)
        viewModel.user.d()?.setEmail((binding.o as MyEditText).getTextValue())

        // Prefix and suffix are always joined with a dash, e.g. "123" and "4" give "123-4", and
        // two empty fields give "-".
        viewModel.user.d()?.setMemberNumberAcp("${(binding.m as MyEditText).getTextValue()}-${(binding.n as MyEditText).getTextValue()}")
        viewModel.user.d()?.setCardNumberAcp(binding.i.getTextValue())
        // This ensures referencePlaces is never null after saving.
        if (viewModel.user.d()?.referencePlaces == null) viewModel.user.d()?.referencePlaces = arrayListOf()
    }

    fun updateUser() {
        val model = viewModel
        val user = model.user.d()
        if (user != null) {
            user.prepareForUpdate()
            // The update starts only for a non-null user. The collector below is launched either
            // way.
            oy0.I0(bs5.s(model), null, dm3(model, user, null), 3)
        }
        lifecycleScope.launch {
            // Collection stops while the view is below STARTED and resumes when it returns, so
            // binding is touched only while the view is shown.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.dialogEvents.collect { state ->

                    when (state) {
                        is MyAccountViewModel.DialogState.ShowError -> {
                            val fragmentActivity = requireActivity()
                            val message = state.message
                            if (fragmentActivity != null) {
                                gh3.a.j(fragmentActivity, message)
                            }
                            binding.t.visibility = View.GONE
                        }
                        MyAccountViewModel.DialogState.Dismissed -> {
                            // The progress bar is visible only after Dismissed. ShowError and
                            // Hidden both hide it.
                            binding.t.visibility = View.VISIBLE
                        }
                        MyAccountViewModel.DialogState.Hidden -> {
                            binding.t.visibility = View.GONE
                            val componentActivity: ComponentActivity? = activity
                            if (componentActivity != null) {
                                try {
                                    // On Hidden the screen navigates back. A failure is reported
                                    // through um1 instead of crashing the collector.
                                    componentActivity.onBackPressedDispatcher?.b()
                                } catch (e: Exception) {
                                    um1.a().b(e)
                                }
                            }
                        }
                        is MyAccountViewModel.DialogState.ShowDialog -> {
                            gh3.a.b(requireContext(), state.message)
                        }
                    }
                }
            }
        }
    }

    companion object {
        /**
         * This must match the request code checked in onActivityResult.
         */
        private const val PERMISSION_REQ_CODE = 1
    }
}
