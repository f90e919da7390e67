/*
 * Fragment that shows a Place read from its arguments. onCreate reads the place, and onCreateView
 * inflates the binding. onViewCreated sets the name, wires click handlers and posts a delayed
 * DispatchRunnable. onStop resets the overlay background to transparent, and onDestroyView drops
 * the binding and clears itemCache. The binding is set only between onCreateView and
 * onDestroyView, so every binding!! access must run inside that window.
 */
package com.obsatro.online.sdk.common.internal

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import com.tallerio.api.model.Place
import com.tallerio.components.MyButton
import com.tallerio.components.MyTextView
import com.tallerio.gocharge.R

class PlaceDetailsFragment : PlaceDetailsHiltFragment() {
    /**
     * Set in onCreate; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var place: Place
    // Told the option chosen (the place with the option's view id); MyChargersFragment's ChargerPlaceCallback.
    var callback: EvCallback? = null
    var viewModel: PlaceDetailsViewModel? = null
    private var binding: ChangePasswordBinding? = null

    private val itemCache = LinkedHashMap<Any, Any>()

    companion object {
        const val MODE_DEFAULT: Int = 0
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = this.getArguments()
        // The cast fails when the arguments are missing or have no Place under "var1", so the
        // fragment must be created with that argument.
        this.place =
            (if (args != null) args.getSerializable("var1") else null) as Place
    }

    public override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        this.binding = ChangePasswordBinding.inflate(inflater, container)
        val root = this.binding!!.root as RelativeLayout
        return root
    }

    public override fun onDestroyView() {
        super.onDestroyView()
        this.binding = null
        this.itemCache.clear()
    }

    public override fun onStop() {
        val context: Context? = this.getContext()
        // onStop runs before onDestroyView, so the binding is still present here when a context
        // exists.
        if (context != null) {
            val binding = this.binding
            val overlay = binding!!.overlayLayout as RelativeLayout
            overlay.setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    R.color.transparent
                )
            )
        }

        super.onStop()
    }

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs DispatchRunnable with code 16 on the main thread 550 ms after the view is created.
        Handler(Looper.getMainLooper()).postDelayed(
            DispatchRunnable(this, 16),
            550
        )
        val name = this.place.name
        // A null name leaves the text view as the layout defines it.
        if (name != null) {
            val nameView = this.binding!!.nameTv as MyTextView
            nameView.setText(name)
        }

        val closeView = this.binding!!.closeView
        // One listener class serves three views, and codes 0, 1 and 2 tell it whether the close
        // view, the action button or the overlay was tapped.
        closeView.setOnClickListener(PlaceDetailsClickListener(this, 0))
        val infoView = this.binding!!.infoTv as MyTextView
        infoView.setOnClickListener(ClickActionHandler.ACTION_22)
        val actionButton = this.binding!!.actionBtn as MyButton
        actionButton.setOnClickListener(PlaceDetailsClickListener(this, 1))
        val overlay = this.binding!!.overlayLayout as RelativeLayout
        overlay.setOnClickListener(PlaceDetailsClickListener(this, 2))
    }
}
