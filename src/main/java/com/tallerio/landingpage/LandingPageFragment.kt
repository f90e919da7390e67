/*
 * Inflates the landing page layout, checks that three required child views exist, and only then
 * creates the view binding. The binding is held only between onCreateView and onDestroyView.
 * onViewCreated depends on onCreateView having set the binding, and uses it to fill the version
 * label.
 */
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
import com.obsatro.online.sdk.common.internal.LandingPageHiltFragment
import androidx.viewbinding.ViewBindings
import com.tallerio.gocharge.databinding.FragmentLandingPageBinding

class LandingPageFragment : LandingPageHiltFragment() {
    /**
     * Set only after all required views were found, and cleared in onDestroyView so the fragment
     * stops referencing a destroyed view hierarchy.
     */
    private var binding: FragmentLandingPageBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_landing_page, container, false)

        // Obtenir les références aux vues
        // Identifiant de la vue signalée si elle est absente
        var missingId = R.id.imageView1
        val imageView1 = ViewBindings.findChildViewById<ImageView>(view, R.id.imageView1)
        if (imageView1 != null) {
            missingId = R.id.linearLayout12
            val linearLayout12 = ViewBindings.findChildViewById<LinearLayout>(view, R.id.linearLayout12)
            if (linearLayout12 != null) {
                missingId = R.id.versionAppTv
                val versionAppTv = ViewBindings.findChildViewById<TextView>(view, R.id.versionAppTv)
                if (versionAppTv != null) {
                    // Initialiser le binding
                    val newBinding = FragmentLandingPageBinding.bind(view as ConstraintLayout)
                    binding = newBinding
                    return newBinding.root
                }
            }
        }
        // Reached only when one of the three lookups returned null, so the message names the
        // absent view's resource.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Runs after onCreateView returned normally, so binding is non-null here; the version label
     * gets a fixed string.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Accéder aux vues via le binding
        binding!!.versionAppTv.text = "v1.0.82"
    }

}
