/*
 * Shows a form for adding or editing a charging place's infrastructure, with a name field and a
 * photo taken with the device camera. The Place comes from the arguments or starts empty. Whether
 * its id is set decides both the translated labels and whether saving calls addPlace or editPlace
 * on the activity-scoped MyChargersViewModel. Taking a photo goes through a camera permission
 * check, a permission request and, on Android R and later, a dialog that sends the user to the app
 * settings. The permission and settings paths both end in openCamera, which re-runs the photo
 * click handler.
 */
package com.obsatro.online.sdk.common.internal

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.tallerio.api.model.Place
import com.tallerio.gocharge.R
import com.tallerio.gocharge.databinding.FragmentAddPlaceInfraBinding as AddEditPlaceInfraFragmentBinding
import com.tallerio.mychargers.MyChargersViewModel
import kotlinx.coroutines.launch

class AddPlaceInfraFragment : BaseFragment() {
    /**
     * Scoped to the activity, so other fragments of the same activity share this instance and its
     * state.
     */
    val viewModel by activityViewModels<MyChargersViewModel>()
    private var _binding: AddEditPlaceInfraFragmentBinding? = null
    /**
     * Only valid between onCreateView and onDestroyView; reading it outside that window throws.
     */
    internal val binding get() = _binding!!
    /**
     * Set in onCreate, before any view callback reads it.
     */
    internal lateinit var place: Place

    /**
     * The screen that opened this form (its target fragment, with its request code) learns here
     * that the place was saved, as onActivityResult with RESULT_OK.
     */
    internal val pendingState: PlaceSavedListener?
        get() = @Suppress("DEPRECATION") targetFragment?.let { PlaceSavedListener(it, targetRequestCode) }

    companion object {
        const val DEFAULT_INDEX = 0
        const val BUNDLE_IS_ADD = "isAdd"
        /**
         * onCreate reads the place argument under this same literal key.
         */
        const val BUNDLE_NEW_PLACE = "var1"
        const val REQUEST_ADD_PLACE = 4
        private const val CAMERA_REQUEST_CODE = 1
    }

    /**
     * Registered as a field initializer, so registration happens before the fragment is created,
     * as the Activity Result API requires. The camera app returns a small thumbnail Bitmap under
     * the "data" extra. Here it is only shown in photoIv, and place is not changed.
     */
    private var cameraLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                (result.data?.extras?.get("data") as? Bitmap)?.let { binding.photoIv.setImageBitmap(it) }
            }
        }

    /**
     * On grant, openCamera re-runs the photo click handler, which now finds the permission and
     * launches the camera; on denial nothing happens.
     */
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { result ->
        if (result) openCamera()
    }

    private val permissionsLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { result ->
        if (result.values.all { it }) openCamera()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Falls back to a new Place when the argument is missing, so an empty id means add mode.
        place = arguments?.getSerializable("var1") as Place? ?: Place()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Any return from the settings screen goes back to openCamera to check the permission
        // again, whatever its result code.
        if (requestCode == CAMERA_REQUEST_CODE) {
            openCamera()
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding =
            AddEditPlaceInfraFragmentBinding.bind(
                inflater.inflate(
                    R.layout.fragment_add_place_infra,
                    container,
                    false
                )
            )
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped so the fragment does not hold the old view hierarchy after it is destroyed.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        var titleKey = "myChargersAddInfr"
        var addKey = "myChargersAddInfr"
        // A Place with no id gives "myChargersAddInfr_title" and "myChargersAddInfr_add". One with
        // an id gives "myChargersAddInfr_edit" and "myChargersAddInfr_editSave".
        if (place.id.isNullOrEmpty()) {
            titleKey += "_title"
            addKey += "_add"
        } else {
            titleKey += "_edit"
            addKey += "_editSave"
        }

        binding.titleTv.setTranslatedText(titleKey)
        binding.addBt.applyTranslateKey(addKey)
        binding.arrowBackBt.setOnClickListener { v -> findNavController().navigateUp() }

        // A stored image is shown circle-cropped; otherwise the default charger drawable is
        // loaded, which also serves as placeholder while loading.
        if (!place.imageContent.isNullOrEmpty()) Glide.with(requireContext()).load(
            place.imageContent
        ).dontAnimate().apply(RequestOptions.centerCropTransform()).apply(
            RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL)
        ).placeholder(
            R.drawable.ic_charger_default_black
        ).apply(RequestOptions.circleCropTransform()).into(binding.photoIv)
        else Glide.with(requireContext()).load(R.drawable.ic_charger_default_black).placeholder(
            R.drawable.ic_charger_default_black
        ).apply(RequestOptions.centerCropTransform()).apply(
            RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL)
        ).dontAnimate().into(binding.photoIv)
        binding.imageLl.setOnClickListener { v ->
            if (PermissionUtils.hasPermissions(context, "android.permission.CAMERA")) {
                cameraLauncher.launch(Intent(MediaStore.ACTION_IMAGE_CAPTURE))
            } else {
                permissionLauncher.launch("android.permission.CAMERA")
            }
        }

        // Runs in the view's lifecycle scope, so it is cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch { updatePlaceInfra() }

        place.name?.let { binding.nameEt.setText(it) }
        binding.nameEt.setInterceptorClick(binding.touchInterceptor)

        binding.addBt.setOnClickListener {
            // The current input is copied onto place before saving. The progress bar is shown
            // here, and nothing in this method hides it.
            place.name = binding.nameEt.getInputText()
            binding.progressBar.visibility = View.VISIBLE
            if (place.id.isNullOrEmpty()) {
                viewModel.addPlace(place)
            } else {
                viewModel.editPlace(place)
            }
        }
    }

    private fun openCamera() {
        // Below Android R, or when the permission is already held, a simulated click on imageLl
        // goes through the same handler as a user tap. That handler launches the camera or asks
        // for the permission again.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R)
            binding.imageLl.performClick()
        else {
            if (!PermissionUtils.hasPermissions(
                    context,
                    "android.permission.CAMERA"
                )
            ) {
                // The dialog's action opens this app's details page in the system settings.
                Analytics.showTwoButtonMessageCancelable(
                    context,
                    "permissions_need_permissionCamera",
                    null,
                    null,
                    "permissions_activate",
                    {
                        // The app settings screen reports back through onActivityResult.
                        startActivityForResult(
                            Intent(
                                Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", requireContext().packageName, null)
                            ),
                            CAMERA_REQUEST_CODE
                        )
                    },
                    true
                )
            } else binding.imageLl.performClick()
        }
    }
}
