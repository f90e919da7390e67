/*
 * Builds the form for a message to support. It fills a spinner with translated subjects from
 * SupportViewModel and keeps a photo list that grows with gallery picks. Back, send and add-photo
 * all go through SendEmailClickListener, told apart by the numbers 0, 1 and 2. The view model
 * belongs to the activity, so it outlives this fragment, while the binding exists only from
 * onCreateView to onDestroyView.
 */
package com.tallerio.support

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import android.content.Intent
import androidx.fragment.app.activityViewModels
import com.obsatro.online.sdk.common.internal.BaseInjectedFragment
import com.obsatro.online.sdk.common.internal.PhotoAdapter
import com.obsatro.online.sdk.common.internal.SendEmailClickListener
import com.obsatro.online.sdk.common.internal.sendData
import com.tallerio.api.model.GenericKeyValue
import com.tallerio.gocharge.databinding.FragmentSendEmailBinding

/**
 * The message to support: the sender's details, the subject (the kind of service), the text and
 * pictures from the gallery. Sending goes through SupportViewModel; the result shows as a toast,
 * and a sent message closes the screen.
 */
class SendEmailFragment : BaseInjectedFragment() {
    val viewModel: SupportViewModel by activityViewModels()

    var binding: FragmentSendEmailBinding? = null

    /**
     * Starts empty, and each gallery pick appends its URI string, so picking the same picture
     * twice lists it twice.
     */
    val adapterPhotos = PhotoAdapter(null, mutableListOf())

    val galleryRequest = GALLERY_REQUEST

    /**
     * Registered in a property initializer because result launchers must be registered before the
     * fragment is started. A cancelled pick, or a result carrying no URI, adds nothing.
     */
    val galleryLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            result.data?.data?.let { uri ->
                adapterPhotos.photoUrls.add(uri.toString())
                adapterPhotos.notifyDataSetChanged()
            }
        }

    val settingsLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSendEmailBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each subject keeps its key and shows its translation, or the key itself: with no
        // translation, the entry reads support_subjectPayments.
        val subjects = SUBJECT_KEYS.map { GenericKeyValue(it, viewModel.resolveString(it) ?: it) }
        binding!!.serviceTypeSpinner.adapter = object : ArrayAdapter<GenericKeyValue>(
            requireContext(), android.R.layout.simple_spinner_item, subjects
        ) {
            // The adapter would otherwise show GenericKeyValue's toString, so both the closed
            // spinner and its drop-down rows show the translated value.
            override fun getView(position: Int, convertView: View?, parent: ViewGroup): View =
                (super.getView(position, convertView, parent) as TextView).apply { text = getItem(position)?.value }

            override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View =
                (super.getDropDownView(position, convertView, parent) as TextView).apply { text = getItem(position)?.value }
        }
        binding!!.photosRv.adapter = adapterPhotos
        binding!!.arrowBackBt.setOnClickListener(SendEmailClickListener(this, 0))
        binding!!.sendBt.setOnClickListener(SendEmailClickListener(this, 1))
        binding!!.addPhotoBt.setOnClickListener(SendEmailClickListener(this, 2))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped so that the destroyed view is not held while the fragment lives on.
        binding = null
    }

    suspend fun collectSupportResult() = sendData(this)

    companion object {
        const val GALLERY_REQUEST = 1
        private val SUBJECT_KEYS = listOf("support_subjectCharging", "support_subjectPayments", "support_subjectAccount")
    }
}
