/*
 * Shows a frameless dialog for entering tokens. onCreateView binds its layout's child views by
 * hand into a CardViewBinding, and onViewCreated wires three click targets, each with its own
 * SetTokenClickListener holding this fragment and a distinct index 0, 1 or 2. The binding exists
 * only between onCreateView and onDestroyView, and onViewCreated dereferences it with !!, so it
 * relies on onCreateView having succeeded first. The activity-scoped MapViewModel is shared with
 * the activity's other fragments, while the tokens map belongs to this fragment and is emptied
 * whenever its view is destroyed.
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
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.fragment.app.activityViewModels
import com.tallerio.components.MyButton
import com.tallerio.components.MyEditText
import com.tallerio.gocharge.R
import com.tallerio.map.MapViewModel

class SetTokenDialogFragment: HiltCustomFragment() {
    var binding: CardViewBinding? = null

    val viewModel: MapViewModel by activityViewModels()

    var tokens = mutableMapOf<Any, Any>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // No frame surrounds the content; with the transparent window background set in
        // onViewCreated, only the inflated layout is visible.
        setStyle(STYLE_NO_FRAME, android.R.style.Theme)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.dialog_set_token, container, false)
        // Binds each required child view; the last id tried is reported when one is missing
        var missingId = R.id.cardView2
        val cardView = ViewUtils.findChildViewById(view, R.id.cardView2) as CardView?
        if (cardView != null) {
            missingId = R.id.closeIv
            val closeImage = ViewUtils.findChildViewById(view, R.id.closeIv) as ImageView?
            if (closeImage != null) {
                missingId = R.id.linearLayout22
                val contentLayout = ViewUtils.findChildViewById(view, R.id.linearLayout22) as LinearLayout?
                if (contentLayout != null) {
                    missingId = R.id.okBt
                    val okButton = ViewUtils.findChildViewById(view, R.id.okBt) as MyButton?
                    if (okButton != null) {
                        missingId = R.id.refreshTokenTv
                        val refreshTokenText = ViewUtils.findChildViewById(view, R.id.refreshTokenTv) as MyEditText?
                        if (refreshTokenText != null) {
                            // The root must be a LinearLayout or this cast throws; it fills two
                            // binding slots.
                            val rootLayout = view as LinearLayout
                            missingId = R.id.titleIv
                            val titleText = ViewUtils.findChildViewById(view, R.id.titleIv) as TextView?
                            if (titleText != null) {
                                missingId = R.id.tokenTv
                                val tokenText = ViewUtils.findChildViewById(view, R.id.tokenTv) as MyEditText?
                                if (tokenText != null) {
                                    missingId = R.id.view
                                    // The divider is taken as a plain View, so a view of any type
                                    // with this id passes.
                                    val divider = ViewUtils.findChildViewById(view, R.id.view)
                                    if (divider != null) {
                                        binding = CardViewBinding(
                                            rootLayout, cardView, closeImage, contentLayout, okButton,
                                            refreshTokenText, rootLayout, titleText, tokenText, divider
                                        )
                                        return binding!!.asLinearLayout()
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName gives the full
        // package:type/entry name for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the old views be collected while the fragment instance lives
        // on.
        binding     = null
        tokens.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        binding!!.licenceView.setOnClickListener(SetTokenClickListener(this, 0))

        binding!!.imageView.setOnClickListener(SetTokenClickListener(this, 1))

        binding!!.extraView.setOnClickListener(SetTokenClickListener(this, 2))
    }
}
