/*
 * Turns camera QR scans into a charger lookup on the activity-scoped view model. Codes containing
 * "/qrcode?id=" yield a charger ID, and the scanner stays paused afterwards. Any other code brings
 * up a translated toast once per distinct code, and scanning then resumes. The view binding lives
 * from onCreateView to onDestroyView, and every lifecycle callback and scan result goes through
 * it. Continuous decoding starts only once the camera permission is held, and the torch is
 * switched off on every pause and on every decoded result.
 */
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
import androidx.viewbinding.ViewBindings
import com.tallerio.components.MyButton
import com.tallerio.components.MyTextView
import com.tallerio.gocharge.R
import com.journeyapps.barcodescanner.DecoratedBarcodeView
import com.google.zxing.ResultPoint
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult
import com.obsatro.online.sdk.common.internal.Analytics
import com.obsatro.online.sdk.common.internal.QRCodeReaderConnectionStationHiltFragment
import com.obsatro.online.sdk.common.internal.StationClickListener
import com.tallerio.gocharge.databinding.FragmentQrCodeReaderConnectionStationBinding
import kotlinx.coroutines.launch

class QRCodeReaderConnectionStationFragment : QRCodeReaderConnectionStationHiltFragment(), BarcodeCallback {
    private var _binding: FragmentQrCodeReaderConnectionStationBinding? = null
    private var scannedCode: String? = null
    /**
     * Holds the most recently rejected code, so a QR code that is decoded again and again raises
     * its toast only once.
     */
    private var lastInvalidCode: String? = null
    var flashOn = false
    /**
     * Non-null only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    /**
     * Scoped to the host activity, so the charger lookup result is shared with whatever else
     * observes this view model there.
     */
    private val viewModel: ChargerQrCodeViewModel by activityViewModels()

    /**
     * Returns early when the fragment is detached. Otherwise it switches the torch, records the
     * state in flashOn and swaps the icon to match.
     */
    fun setFlashEnabled(enabled: Boolean) {
        if (!isAdded) return
        val drawable = if (enabled) {
            binding.barcodeScannerBSV.setTorchOn()
            R.drawable.ic_flash_1
        } else {
            // torch off, which also tells the torch listener
            binding.barcodeScannerBSV.setTorchOff()
            R.drawable.ic_flash
        }
        flashOn = enabled
        binding.flashIv.apply {
            // With no context the icon stays unchanged, even though the torch and flashOn have
            // already been updated.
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
        // The ID is updated before each lookup, so after an early exit from the block it names the
        // first view that was not found.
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
            // Binding happens only after every required child has been found.
            _binding = FragmentQrCodeReaderConnectionStationBinding.bind(view)
            return binding.root
        }
        // Reached only when a lookup returned null.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onPause() {
        binding.barcodeScannerBSV.pause()
        // Turning the torch off here keeps it from staying lit while the camera is paused, and it
        // also resets the icon.
        setFlashEnabled(false)
        super.onPause()
    }

    override fun onResume() {
        binding.barcodeScannerBSV.resume()
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        binding.arrowBackBt.setOnClickListener(StationClickListener(this, 0))


        // Hides the scanner's built-in status text. Results are still written to it, but they are
        // not shown.
        binding.barcodeScannerBSV.statusView.visibility = View.INVISIBLE

        val text1 = viewModel.translateError("network_evio").orEmpty()
        val text2 = viewModel.translateError("server_goCharge_network").orEmpty()
        val text3 = viewModel.translateError("general_and").orEmpty()
        val text4 = viewModel.translateError("server_hyundai_network").orEmpty()

        // Missing translations become empty strings, so the texts "A", "B", "and" and "C" give "A,
        // B and C", while a missing first text gives ", B and C".
        val combinedString = "$text1, $text2 $text3 $text4"
        binding.myTextView14.replaceBrandName(combinedString);

        // If permission is already held, scanning starts at once; otherwise the launcher starts it
        // only if permission is granted, and a denial leaves the scanner idle.
        if (ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
        } else {
            startScanning()
        }

        binding.idNumberBt.setOnClickListener(StationClickListener(this, 1))

        // The flash toggle is shown only on devices that report a camera flash.
        binding.flashIv.isVisible = requireContext().packageManager.hasSystemFeature(
            PackageManager.FEATURE_CAMERA_FLASH)

        binding.flashIv.setOnClickListener(StationClickListener(this, 2))
    }

    override fun barcodeResult(result: BarcodeResult) {
        // Every decoded result, valid or not, switches the torch off.
        setFlashEnabled(false)

        if (result.text == null) return

        // The pause is guarded by the same host activity and intent check that resumeScanning uses
        // to resume.
        if (activity != null && activity!!.intent != null) {
            binding.barcodeScannerBSV.pause()
        }
        scannedCode = result.text

        binding.barcodeScannerBSV.setStatusText(result.text)

        scannedCode?.let { code ->
            if (code.length > 7 && code.contains("/qrcode?id=")) {
                val splitList = code.split("=", limit = 2)
                if (splitList.size == 2) {
                    val chargerId = splitList.last().substringBefore("&")
                    viewModel.getChargerInfoQrCode(chargerId)
                    lifecycleScope.launch {
                    }
                    // Returning here skips resumeScanning, so the scanner stays paused after a
                    // charger ID has been sent.
                    return
                }
            } else {
                // The toast appears only when this invalid code differs from the last invalid one.
                if (code != lastInvalidCode) handleInvalidQrCode()
                lastInvalidCode = code
            }
        }

        // Reached for rejected codes, so decoding carries on after an invalid scan.
        resumeScanning()
    }

    /**
     * Candidate points are ignored; no scan overlay is drawn.
     */
    override fun possibleResultPoints(resultPoints: List<ResultPoint>) {}

    private fun handleInvalidQrCode() {
        val hostActivity = requireActivity()
        val messageInvalidQrCode = viewModel.translateError("general_qrCodeInvalid")
        Analytics.showToast(hostActivity, messageInvalidQrCode)
    }

    /**
     * Undoes the pause made in barcodeResult by restarting the camera and continuous decoding,
     * provided a host activity with an intent is present.
     */
    fun resumeScanning() {
        if (activity != null && activity?.intent != null) {
            binding.barcodeScannerBSV.resume()
            startScanning()
        }
    }

    private fun startScanning() {
        val intent = activity?.intent ?: return
        // The scanner reads its decode settings from the extras of the host activity's intent.
        binding.barcodeScannerBSV.initializeFromIntent(intent)
        // decode continuously, reporting results to this fragment
        binding.barcodeScannerBSV.decodeContinuous(this@QRCodeReaderConnectionStationFragment)
    }

    /**
     * Registered as a property initializer because activity result callbacks must be registered
     * before the fragment is created.
     */
    private val cameraPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            if (granted) startScanning()
        }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
