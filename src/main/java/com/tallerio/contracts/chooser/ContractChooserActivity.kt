package com.tallerio.contracts.chooser

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.tallerio.api.model.Charger
import com.tallerio.api.model.Contract
import com.tallerio.gocharge.R
import com.google.android.material.tabs.TabLayout
import com.obsatro.online.sdk.common.internal.bo0
import com.obsatro.online.sdk.common.internal.k52
import com.obsatro.online.sdk.common.internal.kx1
import com.obsatro.online.sdk.common.internal.m7
import com.obsatro.online.sdk.common.internal.mn3
import com.obsatro.online.sdk.common.internal.nh0
import com.obsatro.online.sdk.common.internal.o04
import com.obsatro.online.sdk.common.internal.o14
import com.obsatro.online.sdk.common.internal.ot4
import com.obsatro.online.sdk.common.internal.p24
import com.obsatro.online.sdk.common.internal.t6
import com.obsatro.online.sdk.common.internal.tw0
import com.obsatro.online.sdk.common.internal.xg
import com.obsatro.online.sdk.common.internal.xn5

class ContractChooserActivity : k52() {

    val viewModel: ChooseContractViewModel by viewModels()
    lateinit var _binding: t6

    val binding: t6
        get() = _binding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // "var1" carries the preselected contract id, matched against contract ids further down.
        viewModel.titleLiveData.j(intent.extras?.getString("var1"))
        viewModel.chargerLiveData.j(intent?.extras?.let {
            // From API 33 the typed overload is used; the older path casts with as?, so a value of
            // another type yields null.
            if (Build.VERSION.SDK_INT >= 33) it.getSerializable(
                "chargerItem", Charger::class.java
            )
            else it.getSerializable("chargerItem") as? Charger
        })

        // bind the layout views, failing on the first one that is missing
        val rootView = layoutInflater.inflate(R.layout.activity_contract_chooser, null, false)
        // Returning Nothing lets this sit on the right of ?: in the bindings below.
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(id)))

        val arrowBackBt = o14.d1(rootView, R.id.arrowBackBt) as ImageView? ?: missingView(R.id.arrowBackBt)
        if (o14.d1(rootView, R.id.main_content) as LinearLayout? == null) missingView(R.id.main_content)
        // The layout root must be a RelativeLayout, or this cast throws.
        val rootLayout = rootView as RelativeLayout
        if (o14.d1(rootView, R.id.nav_host_fragment) as FrameLayout? == null) missingView(R.id.nav_host_fragment)
        val tabLayout = o14.d1(rootView, R.id.tabLayout) as TabLayout? ?: missingView(R.id.tabLayout)
        val viewPager = o14.d1(rootView, R.id.viewFragmentPager) as ViewPager? ?: missingView(R.id.viewFragmentPager)
        _binding = t6(rootLayout, arrowBackBt, tabLayout, viewPager, 0)
        setContentView(binding.a())

        val chargerDeviceTypeID: String? = viewModel.chargerLiveData.d()?.chargerType
        val chargerTypeAccess: String? = viewModel.chargerLiveData.d()?.accessType
        val fleetList: List<Charger.Fleet>? = viewModel.connectorLiveData.d()

        // split contracts into usable fleet contracts and all the others
        val fleetContracts = ArrayList<Contract>()
        val otherContracts = ArrayList<Contract>()
        for (contract in tw0.Q(viewModel.allContracts)) {
            if (contract.contractType == "fleet") {
                // Fleet contracts whose userId equals the current user's are dropped and go into
                // neither list.
                if (contract.userId != viewModel.userId) {
                    // For charger type "004", public access, or no fleet list, every other fleet
                    // contract is kept; otherwise only those whose fleetId appears in the list.
                    if (chargerDeviceTypeID == "004" || chargerTypeAccess == "Public" || fleetList.isNullOrEmpty()) {
                        fleetContracts.add(contract)
                    } else if (fleetList.firstOrNull { it.fleetId == contract.fleetId } != null) {
                        fleetContracts.add(contract)
                    }
                }
            } else {
                otherContracts.add(contract)
            }
        }
        viewModel.contractsLiveData.j(otherContracts)
        viewModel.filteredContractsLiveData.j(fleetContracts)
        viewModel.contractsLiveData.k(viewModel.contractsLiveData.d())
        viewModel.filteredContractsLiveData.k(viewModel.filteredContractsLiveData.d())

        // open the fleet tab when the preselected contract is a fleet contract
        val selectedContractId: String? = viewModel.titleLiveData.d()
        if (selectedContractId != null) {
            val selectedContract = tw0.Q(viewModel.allContracts).firstOrNull { it.id == selectedContractId }
            if (selectedContract?.contractType == "fleet") {
                // Index 1 is the second tab; the observer below moves the pager there.
                viewModel.statusLiveData.k(1)
            }
        }

        // back arrow closes the screen
        binding.c.setOnClickListener { onBackPressed() }

        //populate viewPager
        val tabsFragmentList: MutableList<Fragment> = xn5.l0(mn3(), o04())
        if (viewModel.filteredContractsLiveData.d().isNullOrEmpty()) {
            // Tabs are matched by their toString text; this one is removed only when there are no
            // fleet contracts.
            val otherContractsFragments = tabsFragmentList.filter { it.toString() == "contracts_otherContracts" }
            if (otherContractsFragments.isNotEmpty()) {
                tabsFragmentList.removeIf { it.toString() == "contracts_otherContracts" }
            }
        }
        val pagerAdapter = kx1(this, supportFragmentManager, tabsFragmentList, viewModel.database.c())
        binding.e.adapter = pagerAdapter

        // set up viewPager with tabLayout
        binding.d.setupWithViewPager(binding.e)

        // switch to the tab requested by the view model
        viewModel.statusLiveData.e(this) { position -> binding.e.currentItem = position }
    }

    companion object {
        fun bindContractCard(
            context: Context?, contract: Contract?, charger: Charger?, root: View?, imageView: ImageView?
        ) {
            if (context != null) {
                var background: Drawable? = null
                // Red when there is no contract, or when the type is "004" and o14.C1 fails;
                // otherwise red only when nh0.Z0 holds and o14.C1 fails.
                if (contract != null && (charger?.chargerType != "004" || o14.C1(charger, contract))) {
                    if (nh0.Z0(xg.c, charger?.chargerType) && !o14.C1(charger, contract)) {
                        background = bo0.c.b(context, R.drawable.all_rounded_corner8_red)
                    }
                } else {
                    background = bo0.c.b(context, R.drawable.all_rounded_corner8_red)
                }
                if (root != null) {
                    // A null background clears any red set by an earlier bind of the same view.
                    root.background = background
                }

                //show image
                if (imageView != null) {
                    // Falls back to the placeholder drawable when the contract has no card image.
                    val image: Any? = contract?.imageCard
                        ?: bo0.c.b(context, R.drawable.card_contract_small_placeholder)
                    // 6 dp in pixels, truncated: 12 at density 2.0, 15 at density 2.625.
                    Glide.with(context).n(image).t(
                        ot4(
                            TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP, 6f, context.resources.displayMetrics
                            ).toInt()
                        ), true
                    ).k(R.drawable.card_contract_small_placeholder).A(imageView)
                }
                if (imageView != null) {
                    imageView.visibility = View.VISIBLE
                }
            }
        }

        fun launchContractChooser(
            context: Context?,
            charger: Charger?,
            contractId: String?,
            resultLauncherContractChooser: m7<Intent>,
        ) {
            // Without a charger or context nothing is launched and no result arrives.
            if (charger != null && context != null) {
                val intent = Intent(context, ContractChooserActivity::class.java)
                // An instance already in the task is brought to the front instead of a new one
                // being created.
                intent.addFlags(
                    Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                )
                // The keys "var1" and "chargerItem" must match the ones read in onCreate.
                intent.putExtras(
                    o14.H0(
                        p24("var1", contractId), p24("chargerItem", charger)
                    )
                )
                resultLauncherContractChooser.a(intent)
            }
        }
    }
}
