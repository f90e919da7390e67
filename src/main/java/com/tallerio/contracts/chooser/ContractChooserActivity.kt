/*
 * Lets the user pick one of their stored contracts for a given charger and hands the pick back to
 * the screen that opened it. launchContractChooser starts the activity with the preselected
 * contract id and the charger as extras. onCreate reads both into the shared view model, splits
 * the stored contracts into a fleet list and an everything-else list, and builds a two-tab pager
 * over them, switching to the second tab when the preselected contract is a fleet one.
 * chooseContract stores the picked contract in preferences, sets it as the activity result and
 * closes the screen. bindContractCard is a standalone helper that styles a contract card for a
 * charger.
 */
package com.tallerio.contracts.chooser

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.tallerio.api.model.Charger
import com.tallerio.api.model.Contract
import com.tallerio.gocharge.R
import com.tallerio.gocharge.databinding.ActivityContractChooserBinding
import com.obsatro.online.sdk.common.internal.ContractChooserFragment
import com.obsatro.online.sdk.common.internal.ContractChooserHiltActivity
import com.obsatro.online.sdk.common.internal.TariffRoamingType
import com.obsatro.online.sdk.common.internal.FormatUtils
import com.obsatro.online.sdk.common.internal.ContractChooserTabsAdapter
import com.obsatro.online.sdk.common.internal.FleetContractChooserFragment
import com.obsatro.online.sdk.common.internal.ChargerContractChecks
import com.obsatro.online.sdk.common.internal.PreferenceUtils
import kotlinx.serialization.encodeToString

class ContractChooserActivity : ContractChooserHiltActivity() {

    val viewModel: ChooseContractViewModel by viewModels()
    /**
     * Assigned only in onCreate, so reading binding before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var _binding: ActivityContractChooserBinding

    val binding: ActivityContractChooserBinding
        get() = _binding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // "var1" carries the preselected contract id passed by launchContractChooser, despite the
        // title field it lands in; it is read back below as selectedContractId.
        viewModel.titleLiveData.value = intent.extras?.getString("var1")
        viewModel.chargerLiveData.value = (intent?.extras?.let {
            // On API 33 and later the typed overload is used; older releases fall back to the
            // untyped call with a safe cast, so a value of another type yields null rather than a
            // crash.
            if (Build.VERSION.SDK_INT >= 33) it.getSerializable(
                "chargerItem", Charger::class.java
            )
            else it.getSerializable("chargerItem") as? Charger
        })

        // bind the layout views, failing on the first one that is missing
        _binding = ActivityContractChooserBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val chargerDeviceTypeID: String? = viewModel.chargerLiveData.value?.chargerType
        val chargerTypeAccess: String? = viewModel.chargerLiveData.value?.accessType
        val fleetList: List<Charger.Fleet>? = viewModel.chargerLiveData.value?.fleets

        // split contracts into usable fleet contracts and all the others
        val fleetContracts = ArrayList<Contract>()
        val otherContracts = ArrayList<Contract>()
        // Contracts come from preferences, not from the view model's LiveData, so each visit
        // reflects whatever was last stored.
        for (contract in PreferenceUtils.getMyContracts(viewModel.myPreference)) {
            if (contract.contractType == "fleet") {
                // A fleet contract whose userId equals the view model's selectedContractId is left
                // out of both lists.
                if (contract.userId != viewModel.selectedContractId) {
                    // With charger type "004", Public access, or a charger without fleets, every
                    // remaining fleet contract is kept. Otherwise a contract with fleetId "F2" is
                    // kept only if the charger lists a fleet "F2".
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
        // Non-fleet contracts are never filtered against the charger, so the first tab shows all
        // of them.
        viewModel.contractsLiveData.value = otherContracts
        viewModel.filteredContractsLiveData.value = fleetContracts
        viewModel.contractsLiveData.postValue(viewModel.contractsLiveData.value)
        viewModel.filteredContractsLiveData.postValue(viewModel.filteredContractsLiveData.value)

        // open the fleet tab when the preselected contract is a fleet contract
        val selectedContractId: String? = viewModel.titleLiveData.value
        if (selectedContractId != null) {
            val selectedContract = PreferenceUtils.getMyContracts(viewModel.myPreference).firstOrNull { it.id == selectedContractId }
            if (selectedContract?.contractType == "fleet") {
                // Posting rather than setting means the value is delivered on a later main-thread
                // pass, after the observer at the end of onCreate is registered; index 1 is the
                // second pager page, FleetContractChooserFragment.
                viewModel.statusLiveData.postValue(1)
            }
        }

        // back arrow closes the screen
        binding.arrowBackBt.setOnClickListener { onBackPressed() }

        //populate viewPager
        val tabsFragmentList: MutableList<Fragment> = mutableListOf(ContractChooserFragment(), FleetContractChooserFragment())
        // With no usable fleet contracts, fragments whose toString() equals
        // "contracts_otherContracts" are dropped before the adapter is built.
        if (viewModel.filteredContractsLiveData.value.isNullOrEmpty()) {
            val otherContractsFragments = tabsFragmentList.filter { it.toString() == "contracts_otherContracts" }
            if (otherContractsFragments.isNotEmpty()) {
                tabsFragmentList.removeIf { it.toString() == "contracts_otherContracts" }
            }
        }
        val pagerAdapter = ContractChooserTabsAdapter(this, supportFragmentManager, tabsFragmentList, viewModel.dataBse.keyValueDao())
        binding.viewFragmentPager.adapter = pagerAdapter

        // set up viewPager with tabLayout
        binding.tabLayout.setupWithViewPager(binding.viewFragmentPager)

        // switch to the tab requested by the view model
        viewModel.statusLiveData.observe(this) { position -> binding.viewFragmentPager.currentItem = position }
    }

    /**
     * The contract picked on a tab: kept as the user's selection (the screens that charge read it
     * back) and handed back to the caller under "var1".
     */
    fun chooseContract(contract: Contract) {
        // The KTX edit block applies the changes asynchronously. It stores both the full contract
        // as JSON and its id under separate keys.
        viewModel.myPreference.prefs.edit {
            putString("contractSelected", FormatUtils.json.encodeToString(contract))
            putString("contractSelectedId", contract.id)
        }
        // The chosen id is returned under the same "var1" key the caller used to pass the
        // preselected id in.
        setResult(RESULT_OK, Intent().putExtra("var1", contract.id))
        finish()
    }

    companion object {
        fun bindContractCard(
            context: Context?, contract: Contract?, charger: Charger?, root: View?, imageView: ImageView?
        ) {
            if (context != null) {
                var background: Drawable? = null
                // Red when there is no contract, or when the type is "004" and canCharge fails;
                // otherwise red only when the type is a roaming type and canCharge fails.
                if (contract != null && (charger?.chargerType != "004" || ChargerContractChecks.canCharge(charger, contract))) {
                    if (charger?.chargerType in TariffRoamingType.roamingTypes && !ChargerContractChecks.canCharge(charger, contract)) {
                        background = ContextCompat.getDrawable(context, R.drawable.all_rounded_corner8_red)
                    }
                } else {
                    background = ContextCompat.getDrawable(context, R.drawable.all_rounded_corner8_red)
                }
                // When no red case applies, background stays null, so any earlier background on a
                // reused card view is cleared.
                if (root != null) {
                    root.background = background
                }

                //show image
                if (imageView != null) {
                    // Falls back to the placeholder drawable when the contract or its imageCard is
                    // null; Glide then loads whichever object results.
                    val image: Any? = contract?.imageCard
                        ?: ContextCompat.getDrawable(context, R.drawable.card_contract_small_placeholder)
                    // The 6dp corner radius is converted to pixels and truncated, e.g. 6 × 2.0
                    // density gives 12 px, while 6 × 1.5 gives 9 px.
                    Glide.with(context).load(image).transform(
                        RoundedCorners(
                            TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP, 6f, context.resources.displayMetrics
                            ).toInt()
                        )
                    ).placeholder(R.drawable.card_contract_small_placeholder).into(imageView)
                }
                // The image view is made visible even when only the placeholder is shown.
                if (imageView != null) {
                    imageView.visibility = View.VISIBLE
                }
            }
        }

        fun launchContractChooser(
            context: Context?,
            charger: Charger?,
            contractId: String?,
            resultLauncherContractChooser: ActivityResultLauncher<Intent>,
        ) {
            // Without a charger or context nothing is launched and the caller's result launcher
            // never fires.
            if (charger != null && context != null) {
                val intent = Intent(context, ContractChooserActivity::class.java)
                // REORDER_TO_FRONT brings an existing instance of the chooser forward instead of
                // stacking a second one.
                intent.addFlags(
                    Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                )
                // These keys must match the ones onCreate reads; the charger is stored as a
                // Serializable, which is how onCreate reads it back.
                intent.putExtras(
                    bundleOf(
                        "var1" to contractId, "chargerItem" to charger
                    )
                )
                resultLauncherContractChooser.launch(intent)
            }
        }
    }
}
