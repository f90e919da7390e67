/*
 * Shows the signed-in user's photo, name and a QR code built from the user's id in a frameless
 * dialog. onCreateView checks every required child view by hand before binding. onViewCreated then
 * fills the views and writes the QR bitmap to a PNG in the cache. It also builds a FileProvider
 * uri for that PNG, which is kept in qrCodeUri. The binding lives only between onCreateView and
 * onDestroyView.
 */
package com.obsatro.online.sdk.common.internal

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.FileProvider
import androidx.fragment.app.activityViewModels
import androidx.viewbinding.ViewBindings
import com.tallerio.gocharge.R
import com.tallerio.gocharge.databinding.DialogFragmentQrCodeReaderBinding
import com.bumptech.glide.Glide
import com.tallerio.myaccount.MyAccountViewModel
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class QrCodeDialogFragment : QrCodeDialogHiltFragment() {
    private var binding: DialogFragmentQrCodeReaderBinding? = null
    private var qrCodeBitmap: Bitmap? = null
    @JvmField
    var qrCodeUri: Uri? = null
    lateinit var dataBaseTranslation: GenericKeyValueDao
    private val viewModel: MyAccountViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Each required view is looked up in turn. Before each lookup, missingId is set to that
        // view's id, so the first one that is absent is the one named in the exception.
        val v = inflater.inflate(R.layout.dialog_fragment_qr_code_reader, container, false)
        // Binds the views by id; the first one missing is reported in the exception
        var missingId = R.id.cardView2
        val cardView2 = ViewBindings.findChildViewById<CardView>(v, R.id.cardView2)
        if (cardView2 != null) {
            missingId = R.id.downloadIv
            val downloadIv = ViewBindings.findChildViewById<ImageView>(v, R.id.downloadIv)
            if (downloadIv != null) {
                missingId = R.id.nameTv
                val nameTv = ViewBindings.findChildViewById<TextView>(v, R.id.nameTv)
                if (nameTv != null) {
                    missingId = R.id.photoIv
                    val photoIv = ViewBindings.findChildViewById<ImageView>(v, R.id.photoIv)
                    if (photoIv != null) {
                        missingId = R.id.qrCodeIv
                        val qrCodeIv = ViewBindings.findChildViewById<ImageView>(v, R.id.qrCodeIv)
                        if (qrCodeIv != null) {
                            // The inflated root must be a ConstraintLayout, or this cast throws.
                            val root = v as ConstraintLayout
                            // shareIv is looked up last, and missingId is set only after that
                            // lookup fails.
                            val shareIv = ViewBindings.findChildViewById<ImageView>(v, R.id.shareIv)
                            if (shareIv != null) {
                                binding = DialogFragmentQrCodeReaderBinding.bind(root)
                                return root
                            }
                            missingId = R.id.shareIv
                        }
                    }
                }
            }
        }
        // The resource name, not the raw id, is reported, e.g. the full name of the shareIv id
        // when that view is absent.
        val resourceName = v.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding is released with the view, so any binding!! used after this point throws.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A transparent window background lets the layout's own card shape show.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        setStyle(STYLE_NO_FRAME, android.R.style.Theme)
        binding!!.root.setOnClickListener(DialogClickListener(this, 0))
        // Nothing is shown unless a user is already loaded. The photo shows a grey oval
        // placeholder until Glide loads it.
        viewModel.user.value?.let {
            context?.let { ctx ->
                Glide.with(ctx).load(it.getImageContent()).placeholder(R.drawable.oval_corner_light_grey)
                    .into(binding!!.photoIv)
            }
            it.getName()?.let {
                binding!!.nameTv.setText(it)
            }
        }

        // If encoding fails, the error is printed and qrCodeBitmap stays null, so the QR view
        // stays empty.
        viewModel.user.value?.getId()?.let { userId ->
            val qrCodeEncoder = QrCodeEncoder(userId);
            val bitmap = try {
                qrCodeEncoder.encode()
            } catch (e: QrCodeException) {
                e.printStackTrace()
                null
            }
            bitmap?.let {
                qrCodeBitmap = it
                binding!!.qrCodeIv.setImageBitmap(it)
            }
        }

        // The bitmap goes to cache/images/image.png at full PNG quality. When qrCodeBitmap is
        // null, FileOutputStream still creates the file, which stays empty.
        context?.let {
            try {
                val imagePath = File(requireContext().cacheDir, "images")
                imagePath.mkdirs()
                val fileOutputStream = FileOutputStream("$imagePath/image.png")
                qrCodeBitmap?.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream)
                fileOutputStream.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }

            // The uri is built even if writing the file failed. Its authority is the package name
            // plus ".provider", which must match a FileProvider declared for the app, or
            // getUriForFile throws.
            val imagePath = File(requireContext().cacheDir, "images")
            val newFile = File(imagePath, "image.png")
            qrCodeUri = FileProvider.getUriForFile(
                requireContext(),requireContext().applicationContext.packageName + ".provider", newFile
            )
        }

        binding!!.shareIv.setOnClickListener(DialogClickListener(this, 1))
        // The download button is hidden, and its click does nothing.
        binding!!.downloadIv.setVisibility(View.GONE)
        binding!!.downloadIv.setOnClickListener {
        }
    }


    companion object {
        const val DEFAULT_VALUE = 0
    }
}
