package com.tallerio.chargingsession.chargerqrcode

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions
import androidx.viewbinding.ViewBindings
import com.tallerio.components.MyButton
import com.tallerio.components.MyTextView
import com.tallerio.gocharge.R
import com.journeyapps.barcodescanner.DecoratedBarcodeView
import com.obsatro.online.sdk.common.internal.er
import com.obsatro.online.sdk.common.internal.f64
import com.obsatro.online.sdk.common.internal.gh3
import com.obsatro.online.sdk.common.internal.hr
import com.obsatro.online.sdk.common.internal.j82
import com.obsatro.online.sdk.common.internal.tr4
import com.obsatro.online.sdk.common.internal.xp
import kotlinx.coroutines.launch

/**
 * Scans charger QR codes and sends accepted ones to the shared ChargerQrCodeViewModel. The flash
 * is switched off on pause and on every scan result.
 */
class QRCodeReaderConnectionStationFragment : j82(), er {
    private var _binding: xp? = null
    private var scannedCode: String? = null
    private var flashOn = false
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    private val viewModel: ChargerQrCodeViewModel by activityViewModels()

    private fun setFlashEnabled(enabled: Boolean) {
        // Returns early when the fragment is detached, because binding and context may be gone;
        // flashOn is then left unchanged.
        if (!isAdded) return
        val drawable = if (enabled) {
            (binding.d as DecoratedBarcodeView).e()
            R.drawable.ic_flash_1
        } else {
            // torch off, then tell the torch listener
            val barcodeScanner = binding.d as DecoratedBarcodeView
            barcodeScanner.a.setTorch(false)
            barcodeScanner.d?.a()
            R.drawable.ic_flash
        }
        // The flash click listener toggles from flashOn, so flashOn must match the icon set below.
        flashOn = enabled
        (binding.e as ImageView).apply {
            val context = context ?: return
            val flashIvDrawable = ContextCompat.getDrawable(context, drawable)
            setImageDrawable(flashIvDrawable)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(R.layout.fragment_qr_code_reader_connection_station, container, false)
        // id holds the last view looked up, so the exception below names the first missing one.
        var id = R.id.arrowBackBt
        run bind@{
            val arrowBackBt = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@bind
            id = R.id.barcodeScannerBSV
            val barcodeScannerBSV = ViewBindings.findChildViewById<DecoratedBarcodeView>(view, id) ?: return@bind
            id = R.id.flashIv
            val flashIv = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@bind
            id = R.id.idNumberBt
            val idNumberBt = ViewBindings.findChildViewById<MyButton>(view, id) ?: return@bind
            id = R.id.myTextView14
            val myTextView14 = ViewBindings.findChildViewById<MyTextView>(view, id) ?: return@bind
            id = R.id.progressBar
            val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, id) ?: return@bind
            id = R.id.subTitle
            val subTitle = ViewBindings.findChildViewById<MyTextView>(view, id) ?: return@bind
            id = R.id.title
            val title = ViewBindings.findChildViewById<MyTextView>(view, id) ?: return@bind
            _binding = xp(view as RelativeLayout, arrowBackBt, barcodeScannerBSV, flashIv, idNumberBt,
                myTextView14, progressBar, subTitle, title, 8)
            return binding.f()
        }
        // Reached only when a lookup failed; the layout must contain all eight views.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onPause() {
        (binding.d as DecoratedBarcodeView).b()
        // Clearing the flash here means flashOn and the icon are both off when the fragment
        // resumes.
        setFlashEnabled(false)
        super.onPause()
    }

    override fun onResume() {
        (binding.d as DecoratedBarcodeView).d()
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        (binding.c as ImageView).setOnClickListener {
            Navigation.findNavController(view).navigateUp()
        }


        (binding.d as DecoratedBarcodeView).statusView.visibility = View.INVISIBLE

        val text1 = viewModel.translateError("network_evio")
        val text2 = viewModel.translateError("server_goCharge_network")
        val text3 = viewModel.translateError("general_and")
        val text4 = viewModel.translateError("server_hyundai_network")

        // With general_and translated as "and", this reads "A, B and C".
        val combinedString = "$text1, $text2 $text3 $text4"
        (binding.g as MyTextView).replaceBrandName(combinedString);

        // Without camera permission, scanning starts only once the launcher reports a grant; a
        // denial leaves scanning stopped, but manual ID entry stays available.
        if (!f64.a(requireActivity(), Manifest.permission.CAMERA)) {
            cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
        } else {
            startScanning()
        }

        (binding.f as MyButton).setOnClickListener {
            findNavController().navigate(
                QRCodeReaderConnectionStationFragmentDirections.actionQRCodeConnectionFragmentToEnterIdFragmentNavigation(),
                navOptions { launchSingleTop = true })
        }

        (binding.e as ImageView).isVisible = requireContext().packageManager.hasSystemFeature(
            PackageManager.FEATURE_CAMERA_FLASH)

        (binding.e as ImageView).setOnClickListener {
            setFlashEnabled(!flashOn)
        }
    }

    /**
     * Called for each decoded result. The flash is switched off first, so every scan leaves it
     * off.
     */
    override fun p(result: hr) {
        setFlashEnabled(false)

        // A result without text returns here and never reaches resumeScanning.
        if (result.a.a == null) return

        if (activity != null && activity!!.intent != null) {
            (binding.d as DecoratedBarcodeView).c()
        }
        scannedCode = result.a.a

        (binding.d as DecoratedBarcodeView).setStatusText(result.a.a)

        scannedCode?.let { code ->
            if (code.length > 7 && code.contains("/qrcode?id=")) {
                val splitList = code.split("=")
                if (splitList.size == 2) {
                    val chargerId = splitList.first()
                    viewModel.loadChargerInfo(chargerId)
                    lifecycleScope.launch {
                    }
                    return
                }
            } else {
                handleInvalidQrCode()
            }
        }

        resumeScanning()
    }

    /**
     * Required by the interface; nothing is done with it.
     */
    override fun e(list: List<tr4>) {}

    private fun handleInvalidQrCode() {
        val hostActivity = requireActivity()
        val messageInvalidQrCode = viewModel.translateError("general_qrCodeInvalid")
        gh3.a.j(hostActivity, messageInvalidQrCode)
    }

    private fun resumeScanning() {
        // Resumes only while the host activity and its intent exist, the same condition
        // startScanning needs.
        if (activity != null && activity?.intent != null) {
            (binding.d as DecoratedBarcodeView).d()
            startScanning()
        }
    }

    private fun startScanning() {
        // The scanner is configured from the host intent, so nothing starts without one.
        val intent = activity?.intent ?: return
        (binding.d as DecoratedBarcodeView).initializeFromIntent(intent)
        val barcodeScanner = binding.d as DecoratedBarcodeView
        val barcodeView = barcodeScanner.a
        val callback = barcodeScanner.b(this@QRCodeReaderConnectionStationFragment)
        // decode continuously, reporting results to this fragment
        barcodeView.U = 3
        barcodeView.V = callback
        barcodeView.i()
    }

    /**
     * Declared as a property so it is registered before the fragment starts, as
     * registerForActivityResult requires.
     */
    private val cameraPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            if (granted) startScanning()
        }
}
