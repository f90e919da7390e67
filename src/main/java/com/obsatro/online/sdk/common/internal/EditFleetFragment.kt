/*
 * Screen for editing a fleet: it reads the Fleet from its arguments, builds a CardViewBinding from
 * the inflated layout, and wires image selection, name display and the back and save actions.
 * Image selection runs through two ActivityResult launchers created with the fragment:
 * permissionLauncher requests CAMERA and, when granted, calls openCamera, while cameraLauncher
 * receives a picked image URI and shows its bitmap. The binding lives from onCreateView until
 * onDestroyView clears it, so code using it with !! must run only while the view exists.
 */
package com.obsatro.online.sdk.common.internal

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import androidx.viewbinding.ViewBindings
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.tallerio.api.model.Fleet
import com.tallerio.components.MyButton
import com.tallerio.components.MyEditText
import com.tallerio.components.MyTextView
import com.tallerio.evs.EvsViewModel
import com.tallerio.gocharge.R
import com.obsatro.online.sdk.common.internal.FleetDetailsFragment.Listener

class EditFleetFragment : BaseFragment() {
    @JvmField
    var binding: CardViewBinding? = null
    var pendingCallback: Listener? = null
    lateinit var fleet: Fleet
    val viewModel: EvsViewModel by activityViewModels()

    /**
     * Registered as a field initializer so it exists before the fragment is created, as
     * registerForActivityResult requires. A RESULT_OK result carrying a data URI is decoded
     * through the content resolver and shown in nameView; an exception while decoding leaves the
     * current image in place.
     */
    @JvmField
    var cameraLauncher : ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) {
            val uri = it.data?.data
            if (uri != null) {
                try {
                    val bm = MediaStore.Images.Media.getBitmap(context!!.contentResolver, uri)
                    (binding?.nameView as ImageView?)?.setImageBitmap(bm)
                } catch (e: Exception) {
                }
            }
        }
    }

    /**
     * Only a grant proceeds, by re-entering openCamera, which now finds the permission and clicks
     * expireView.
     */
    @JvmField
    val permissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted: Boolean ->
            if (isGranted) {
                openCamera()
            }
        }


    /**
     * Below API 30 the permission check is skipped and expireView's click handler, the image
     * chooser, runs at once; otherwise a missing CAMERA permission first shows a two-button
     * message whose listener launches the permission request.
     */
    private fun openCamera() {
        if (Build.VERSION.SDK_INT < 30) {
            binding!!.expireView.performClick()
            return
        }
        if (!PermissionUtils.hasPermissions(context, Manifest.permission.CAMERA)) {
            Analytics.showTwoButtonMessage(context, "permissions_need_permissionCamera", null, null, "permissions_activate",
                View.OnClickListener {
                    permissionLauncher.launch(Manifest.permission.CAMERA)
                })
        } else {
            binding!!.expireView.performClick()
        }
    }

    /**
     * Request code 1 reopens the camera flow whatever the resultCode; every other code goes to the
     * base class.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if(requestCode == 1)
            openCamera()
        else
            super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments fleet stays unset and the later fleet.name read throws; a var1 that is
        // missing or not a Fleet makes the cast throw here.
        arguments?.let {
            fleet =  it.getSerializable("var1") as Fleet
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_edit_fleet, container, false)
        // Every child view is required; the id of the first missing one is reported
        var id = R.id.arrowBackBt
        // Each lookup records its id first, so an early return@run leaves id naming the view that
        // was not found, e.g. no saveBt leaves id = R.id.saveBt.
        run {
            val arrowBackBt = ViewBindings.findChildViewById<View>(view, R.id.arrowBackBt) as ImageView? ?: return@run
            id = R.id.evio_icon
            val evioIcon = ViewBindings.findChildViewById<View>(view, R.id.evio_icon) as ImageView? ?: return@run
            id = R.id.imageLl
            val imageLl = ViewBindings.findChildViewById<View>(view, R.id.imageLl) as RelativeLayout? ?: return@run
            id = R.id.nameEt
            val nameEt = ViewBindings.findChildViewById<View>(view, R.id.nameEt) as MyEditText? ?: return@run
            id = R.id.photoIv
            val photoIv = ViewBindings.findChildViewById<View>(view, R.id.photoIv) as ImageView? ?: return@run
            id = R.id.progressBar
            val progressBar = ViewBindings.findChildViewById<View>(view, R.id.progressBar) as ProgressBar? ?: return@run
            id = R.id.saveBt
            val saveBt = ViewBindings.findChildViewById<View>(view, R.id.saveBt) as MyButton? ?: return@run
            id = R.id.titleTv
            val titleTv = ViewBindings.findChildViewById<View>(view, R.id.titleTv) as MyTextView? ?: return@run
            id = R.id.touchInterceptor
            val touchInterceptor = ViewBindings.findChildViewById<View>(view, R.id.touchInterceptor) as FrameLayout? ?: return@run
            // The inflated root must be a RelativeLayout, or this cast throws.
            val newBinding = CardViewBinding(view as RelativeLayout, arrowBackBt, evioIcon, imageLl, nameEt, photoIv,
                progressBar, saveBt, titleTv, touchInterceptor)
            binding = newBinding
            return newBinding.asRelativeLayout()
        }
        // Reached only when some lookup returned null; getResourceName turns the id into its full
        // resource name for the message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Released here because the view hierarchy is gone while the fragment object can outlive
        // it; any later !! use of binding would throw.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // binding is set by onCreateView, which runs before this callback.
        with(binding!!) {
            // imageView holds the back arrow in this layout's binding; the picture's pick is the
            // photo's (nameView).
            imageView.setOnClickListener(ActionClickListener(this@EditFleetFragment, 1))
            (nameView as View).setOnClickListener(View.OnClickListener {
                // Below API 30 tapping the image does nothing.
                if(Build.VERSION.SDK_INT < 30) {
                    return@OnClickListener
                }


                // Without CAMERA, the dialog's activate button (its right button) opens the app
                // settings page.
                if (!PermissionUtils.hasPermissions(context, Manifest.permission.CAMERA)) {
                    Analytics.showTwoButtonMessage(context, "permissions_need_images_permission", null, null, "permissions_needActivate", View.OnClickListener {
                        if (it.id == R.id.rightButtonTv) {
                            startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:"+ context?.packageName)))
                        }
                    })
                } else {
                    // ACTION_PICK over external images; the chosen URI comes back to
                    // cameraLauncher.
                    cameraLauncher.launch(Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI))
                }
            })
            expireView.setOnClickListener(View.OnClickListener {
                Analytics.getImageChooser(context, arrayOf("Set Fleet Image" , "Take a picture"), it).show()
            })

            // Show the fleet name
            fleet.name?.let { (licenceView as MyEditText).setText(it) }

            (licenceView as MyEditText).setInterceptorClick(footerView)

            // Skipped when the fragment has no context; the placeholder shows while
            // fleet.imageContent loads, and results are cached on disk.
            context?.let {
                Glide.with(it)
                    .load(fleet.imageContent)
                    .placeholder(R.drawable.ic_placeholder_evs)
                    .dontAnimate()
                    .apply(RequestOptions.centerCropTransform())
                    .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL))
                    .apply(RequestOptions.fitCenterTransform())
                    .into(nameView as ImageView)
            }


            // Save button
            moreView.setOnClickListener(ActionClickListener(this@EditFleetFragment, 3))
        }
    }

    override fun toString(): String = "AddEvFragment"

    companion object {
        const val DEFAULT_REQUEST_CODE = 0
    }

}
