package com.tallerio.landingpage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.tallerio.gocharge.R
import com.obsatro.online.sdk.common.internal.k62
import com.obsatro.online.sdk.common.internal.lz
import com.obsatro.online.sdk.common.internal.o14

class LandingPageFragment : k62() {
    private var binding: lz? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_landing_page, container, false)

        // Obtenir les références aux vues
        // Identifiant de la vue signalée si elle est absente
        var missingId = R.id.imageView1
        val imageView1 = o14.d1(view, R.id.imageView1) as ImageView?
        if (imageView1 != null) {
            // Updated before each lookup, so when a lookup returns null the message names the
            // first view that was absent.
            missingId = R.id.linearLayout12
            val linearLayout12 = o14.d1(view, R.id.linearLayout12) as LinearLayout?
            if (linearLayout12 != null) {
                missingId = R.id.versionAppTv
                val versionAppTv = o14.d1(view, R.id.versionAppTv) as TextView?
                if (versionAppTv != null) {
                    // Initialiser le binding
                    val newBinding = lz(view as ConstraintLayout, imageView1, linearLayout12, versionAppTv, 11)
                    // Kept so onViewCreated can reach the version text; its root is what this
                    // method returns as the fragment view.
                    binding = newBinding
                    return newBinding.l()
                }
            }
        }
        // Reached only when one of the three lookups returned null.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so nothing holds the destroyed view; onViewCreated relies on onCreateView having
        // set it again.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Accéder aux vues via le binding
        (binding!!.e as TextView).text = "v1.0.82"
    }

}
