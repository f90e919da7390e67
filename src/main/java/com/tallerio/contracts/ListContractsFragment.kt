package com.tallerio.contracts

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import com.tallerio.components.MyTextView
import com.tallerio.gocharge.R
import com.obsatro.online.sdk.common.internal.bm1
import com.obsatro.online.sdk.common.internal.bp0
import com.obsatro.online.sdk.common.internal.bs5
import com.obsatro.online.sdk.common.internal.m62
import com.obsatro.online.sdk.common.internal.mp0
import com.obsatro.online.sdk.common.internal.o14
import com.obsatro.online.sdk.common.internal.oy0
import com.obsatro.online.sdk.common.internal.r23
import com.obsatro.online.sdk.common.internal.s23
import com.obsatro.online.sdk.common.internal.y5

/**
 * Fragment that displays the list of contracts.
 *
 * Layout: fragment_list_contracts.xml
 */
class ListContractsFragment : m62()
{
    private var binding: bm1? = null
    private val viewModel: ContractsViewModel by activityViewModels()

    private var adapter: bp0? = null

    // ============================== Lifecycle Methods ==============================

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View
    {
        val view = inflater.inflate(R.layout.fragment_list_contracts, container, false)
        // id of the required child view that is looked up next, reported if missing
        var missingId = R.id.arrowBackBt
        // Children are looked up in order and missingId is moved ahead before each lookup, so the
        // exception below names the first child not found.
        val arrowBack: ImageView? = o14.d1(view, R.id.arrowBackBt)
        if (arrowBack != null) {
            missingId = R.id.progressBar
            val progressBar: ProgressBar? = o14.d1(view, R.id.progressBar)
            if (progressBar != null) {
                missingId = R.id.recyclerView
                val recyclerView: RecyclerView? = o14.d1(view, R.id.recyclerView)
                if (recyclerView != null) {
                    missingId = R.id.titleTv
                    val title: MyTextView? = o14.d1(view, R.id.titleTv)
                    if (title != null) {
                        // The binding is kept until onDestroyView, and onViewCreated relies on it
                        // being set here.
                        return bm1(view as LinearLayout, arrowBack, progressBar, recyclerView, title, 2)
                            .apply { binding = this }.b as LinearLayout
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        // A missing child means the layout does not match this fragment, so no half-bound view is
        // ever returned.
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)

        // set arrow back
        (binding!!.c as ImageView).setOnClickListener { back() }

        // Without an attached context no adapter is created, and the list shows nothing.
        context?.let {
            adapter = bp0(it, s23(this))
            (binding!!.e as RecyclerView).adapter = adapter
        }

        viewModel.contractsState.e(viewLifecycleOwner, y5(this, 6))

        // The view model is shared with the activity, so its state outlives this view; loading
        // starts only while that state is still null, so recreating the view does not reload.
        if (viewModel.contractsState.d() == null) {
            // nothing there yet: start the view model's and the fragment's coroutines
            val model = viewModel
            oy0.I0(bs5.s(model), null, mp0(model, null), 3)
            oy0.I0(o14.q1(this), null, r23(this, null), 3)
        }
    }

    override fun onDestroyView()
    {
        super.onDestroyView()
        binding = null
    }

    // ============================== Helper Methods  ==============================

    private fun back(): Boolean = fragmentManager?.popBackStackImmediate() ?: false

}
