/*
 * Takes an invoice id from its intent and requests the invoice document through
 * InvoiceDocumentRequest on the IO dispatcher, within the activity's lifecycle scope. It reacts to
 * each result the flow emits. On success it decodes the document's Base64 buffer into a cache file
 * and renders page 0 into a bitmap. On error it shows the translated message and finishes.
 * createIntent sets the extra that onCreate reads.
 */
package com.obsatro.online.sdk.common.internal

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.util.Base64
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.tallerio.AppComponent
import com.tallerio.api.model.responses.InvoiceDocumentResponse
import com.tallerio.components.MyTextView
import com.tallerio.gocharge.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import java.io.File

/**
 * Shows a session's invoice (getInvoiceDocument): its name and its first page (drawn by the
 * platform's PdfRenderer); a refused request shows the server's message and goes back.
 */
class PdfViewerActivity : AppComponentHiltActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pdf_viewer)
        findViewById<ImageView>(R.id.arrowBackBt)!!.setOnClickListener { finish() }
        // Without an invoice id the screen closes at once and nothing is requested.
        val invoiceId = intent.getStringExtra("var1") ?: return finish()
        val component = AppComponent.get(this)
        lifecycleScope.launch {
            InvoiceDocumentRequest(ChargingSessionRepository(component.apiClient), invoiceId).asFlow<InvoiceDocumentResponse>().flowOn(Dispatchers.IO).collect {
                // The progress bar shows only for Loading; every other emission, success or error,
                // hides it.
                findViewById<ProgressBar>(R.id.progressBar)!!.visibility = if (it == EvsResult.Loading) View.VISIBLE else View.GONE
                when (it) {
                    is EvsResult.Success -> show(it.data)
                    is EvsResult.Error -> {
                        Analytics.showToast(this@PdfViewerActivity,
                            BundleUtils.getTranslation(this@PdfViewerActivity, it.message, component.database.translations()))
                        finish()
                    }
                    else -> {}
                }
            }
        }
    }

    private fun show(document: InvoiceDocumentResponse) {
        findViewById<MyTextView>(R.id.titleTv)!!.text = document.name
        // One fixed file name, so each invoice overwrites the previous one in the cache.
        val file = File(cacheDir, "invoice.pdf")
        // A document without a buffer stops here, with the title shown but no page drawn and
        // RESULT_OK not set.
        file.writeBytes(Base64.decode(document.buffer ?: return, Base64.DEFAULT))
        setResult(RESULT_OK)
        // A device without the platform's PDF renderer shows the name alone.
        runCatching {
            PdfRenderer(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)).use { renderer ->
                if (renderer.pageCount == 0) return
                // Only page 0 is opened; later pages are never drawn.
                renderer.openPage(0).use { page ->
                    val bitmap = Bitmap.createBitmap(page.width, page.height, Bitmap.Config.ARGB_8888)
                    // A new bitmap is transparent, so it is filled white to give the page a white
                    // background.
                    bitmap.eraseColor(Color.WHITE)
                    page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                    findViewById<ImageView>(R.id.pageIv)!!.setImageBitmap(bitmap)
                }
            }
        }
    }

    companion object {
        /**
         * Puts the id under "var1", the extra key that onCreate reads.
         */
        fun createIntent(fragment: Fragment, invoiceId: String): Intent =
            Intent(fragment.requireContext(), PdfViewerActivity::class.java).putExtra("var1", invoiceId)
    }
}
