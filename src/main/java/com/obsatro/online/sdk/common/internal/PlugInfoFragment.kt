/*
 * Shows one charging plug as a titled screen with a back arrow and tabs over a view pager.
 * onCreate reads the plug and optional availability from the arguments and hides tabs unless the
 * current user created the plug. onCreateView binds the required views or throws. onViewCreated
 * wires title, adapter and tabs from that binding, which is valid only until onDestroyView.
 */
package com.obsatro.online.sdk.common.internal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.fragment.app.activityViewModels
import androidx.viewbinding.ViewBindings
import androidx.viewpager.widget.ViewPager
import com.tallerio.api.model.Availability
import com.tallerio.api.model.Plug
import com.tallerio.components.MyTextView
import com.tallerio.gocharge.R
import com.tallerio.mychargers.MyChargersViewModel
import com.google.android.material.tabs.TabLayout

public class PlugInfoFragment : BaseFragment() {
    private lateinit var plug: Plug
    private lateinit var adapter: PlugPagerAdapter
    private var availability: Availability? = null
    private var hideTabs = false
    /**
     * Set in onCreateView and cleared in onDestroyView, and the binding getter throws while it is
     * null.
     */
    private var _binding: LayoutHolder? = null

    private val chargersViewModel: MyChargersViewModel by activityViewModels()
    private val binding get() = _binding!!

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { bundle ->
            bundle.getSerializable("var1")?.let { availability = it as Availability }
            // plugItem is mandatory and a missing entry throws here, while a missing var1 just
            // leaves availability null.
            plug = bundle.getSerializable("plugItem")!! as Plug
            hideTabs = chargersViewModel.getCurrentUser() != plug.createdUser
        }
    }

    public override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val rootView = inflater.inflate(R.layout.fragment_plug_info, container, false)
        // Id of the first required child view that could not be found
        var missingId = R.id.arrowBackBt
        // Each step records the id it is about to check before the lookup, so on failure missingId
        // names the first absent view; if only the tab layout is missing, the error names
        // tabLayout.
        val arrowBack = ViewBindings.findChildViewById<ImageView>(rootView, R.id.arrowBackBt)
        if (arrowBack != null) {
            missingId = R.id.nav_host_fragment
            val navHost = ViewBindings.findChildViewById<FrameLayout>(rootView, R.id.nav_host_fragment)
            if (navHost != null) {
                missingId = R.id.tabLayout
                val tabs = ViewBindings.findChildViewById<TabLayout>(rootView, R.id.tabLayout)
                if (tabs != null) {
                    missingId = R.id.titleTv
                    val title = ViewBindings.findChildViewById<MyTextView>(rootView, R.id.titleTv)
                    if (title != null) {
                        missingId = R.id.viewFragmentPager
                        val pager = ViewBindings.findChildViewById<ViewPager>(rootView, R.id.viewFragmentPager)
                        if (pager != null) {
                            // The layout's root must be a RelativeLayout, or this cast throws.
                            _binding = LayoutHolder(rootView as RelativeLayout, arrowBack, navHost, tabs, title, pager, 9)
                            return rootView
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null, and the message carries that view's resource
        // name.
        val resourceName = rootView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    public override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each holder field is cast to a concrete view type, so a field holding another type
        // throws ClassCastException here.
        val arrowBackButton = binding.layer as ImageView
        val titleText = binding.indicator as MyTextView
        val tabLayout = binding.control as TabLayout
        val viewPager = binding.overlay as ViewPager
        run {
            arrowBackButton.setOnClickListener { parentFragmentManager.popBackStack() }
            val translations = chargersViewModel
            // The translated plug label and the plug id are joined with a space.
            titleText.text = "${translations.translate("myChargersPlug_plug")} ${plug.plugId}"
            val rootContext = requireContext()
            val keyValueStore = chargersViewModel.dataBse.keyValueDao()
            // The adapter gets the child fragment manager, the plug, its availability, the hide
            // flag and the key-value DAO of the view model's database.
            adapter = PlugPagerAdapter(
                rootContext,
                childFragmentManager,
                plug,
                availability,
                hideTabs,
                keyValueStore
            )
            viewPager.adapter = adapter
            // Linking after the adapter is set lets the tab layout build its tabs from the
            // adapter's pages.
            tabLayout.setupWithViewPager(viewPager)

            // All three callbacks are empty, so tab changes trigger nothing more here.
            tabLayout.addOnTabSelectedListener(PlugTabSelectionListener())
            if (hideTabs) {
                tabLayout.visibility = View.GONE
            }
        }
    }

    class PlugTabSelectionListener : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab) {
        }

        override fun onTabUnselected(tab: TabLayout.Tab) {
        }

        override fun onTabReselected(tab: TabLayout.Tab?) {
        }
    }

    companion object {
        const val DEFAULT_TAB_POSITION = 0
    }
}
