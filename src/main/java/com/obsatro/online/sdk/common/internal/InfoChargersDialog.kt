/*
 * Inflates the charger info dialog's layout and binds it. onCreateView checks that every required
 * child view exists before binding, and throws naming the first missing one. onViewCreated relies
 * on that binding being set: it makes the window background transparent and wires the close icon
 * and the root view to dismiss the dialog. onDestroyView drops the binding and clears viewCache,
 * so the binding is valid only between these two callbacks.
 */
package com.obsatro.online.sdk.common.internal

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.viewbinding.ViewBindings
import com.tallerio.components.MyTextView
import com.tallerio.gocharge.R
import com.tallerio.gocharge.databinding.DialogInfoChargersBinding

class InfoChargersDialog : BaseDialogFragment() {

    private var binding: DialogInfoChargersBinding? = null
    /**
     * Keyed by view id; onDestroyView empties it together with the binding.
     */
    private val viewCache = LinkedHashMap<Int, View>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val view = inflater.inflate(R.layout.dialog_info_chargers, container, false)

        // Every required child must exist; id holds the one being checked when a lookup fails
        var id = R.id.cardView2
        // The loop runs at most once. Any break skips to the error below, while a successful pass
        // returns the bound root from inside the loop.
        do {
            if ((ViewBindings.findChildViewById<View>(view, id) as CardView?) == null) break
            id = R.id.closeIv
            val closeIv = (ViewBindings.findChildViewById<View>(view, id) as ImageView?) ?: break
            id = R.id.guideline26
            if ((ViewBindings.findChildViewById<View>(view, id) as Guideline?) == null) break
            id = R.id.guideline27
            if ((ViewBindings.findChildViewById<View>(view, id) as Guideline?) == null) break
            id = R.id.internalChargeIv
            if ((ViewBindings.findChildViewById<View>(view, id) as ImageView?) == null) break
            id = R.id.linearLayout
            if ((ViewBindings.findChildViewById<View>(view, id) as LinearLayout?) == null) break
            id = R.id.linearLayout22
            if ((ViewBindings.findChildViewById<View>(view, id) as ConstraintLayout?) == null) break
            id = R.id.linearLayout23
            if ((ViewBindings.findChildViewById<View>(view, id) as ConstraintLayout?) == null) break
            id = R.id.linearLayout236
            if ((ViewBindings.findChildViewById<View>(view, id) as ConstraintLayout?) == null) break
            id = R.id.linearLayout24
            if ((ViewBindings.findChildViewById<View>(view, id) as LinearLayout?) == null) break
            id = R.id.linearLayout31
            if ((ViewBindings.findChildViewById<View>(view, id) as LinearLayout?) == null) break
            id = R.id.linearLayout316
            if ((ViewBindings.findChildViewById<View>(view, id) as LinearLayout?) == null) break
            id = R.id.linearLayout32
            if ((ViewBindings.findChildViewById<View>(view, id) as LinearLayout?) == null) break
            id = R.id.linearLayout326
            if ((ViewBindings.findChildViewById<View>(view, id) as LinearLayout?) == null) break
            id = R.id.linearLayout33
            if ((ViewBindings.findChildViewById<View>(view, id) as LinearLayout?) == null) break
            id = R.id.linearLayout35
            if ((ViewBindings.findChildViewById<View>(view, id) as LinearLayout?) == null) break
            id = R.id.linearLayout6
            if ((ViewBindings.findChildViewById<View>(view, id) as LinearLayout?) == null) break
            // The inflated root must be a LinearLayout, or this cast throws ClassCastException
            // instead of the missing-view error.
            val root = view as LinearLayout
            id = R.id.titleIv
            if ((ViewBindings.findChildViewById<View>(view, id) as MyTextView?) == null) break
            id = R.id.view
            // This child is only checked for presence, with no type cast.
            if (ViewBindings.findChildViewById<View>(view, id) == null) break
            binding = DialogInfoChargersBinding.bind(root)
            return root
        } while (false)
        // Because id is reassigned before each lookup, it holds the id whose lookup broke the
        // loop. For example, a missing guideline27 reports that resource's name.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The transparent window background lets the dialog's own layout show without the default
        // frame behind it.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setStyle(STYLE_NO_FRAME, android.R.style.Theme)

        // The Fragment lifecycle calls onCreateView before onViewCreated, so binding was set
        // there. After onDestroyView it is null, and this would throw.
        binding!!.also { binding ->


            binding.closeIv.setOnClickListener { dismiss() }

            // A tap on the root view, not only on the close icon, also dismisses the dialog.
            binding.root.setOnClickListener { dismiss() }


        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releasing the binding keeps the fragment from holding the destroyed view hierarchy.
        binding = null
        viewCache.clear()
    }

    companion object {
        const val KAD = 0
    }
}
