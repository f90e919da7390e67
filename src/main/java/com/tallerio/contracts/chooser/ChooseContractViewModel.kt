/*
 * Holds the state behind the contract chooser: the user id, EV list and contracts read once from
 * preferences at construction, plus lazily created LiveData holders that views observe.
 * isSelectable passes the currently posted charger and the selected id to ContractRules.
 */
package com.tallerio.contracts.chooser

import com.tallerio.api.model.Charger
import com.tallerio.api.model.Contract
import com.tallerio.api.model.Ev
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.tallerio.room.AppDatabase
import com.obsatro.online.sdk.common.internal.MyPreference
import com.obsatro.online.sdk.common.internal.ContractRules
import com.obsatro.online.sdk.common.internal.PreferenceUtils

/**
 * ViewModel backing the contract chooser.
 */
class ChooseContractViewModel(val myPreference: MyPreference, val dataBse: AppDatabase): ViewModel() {

    /**
     * Read only when the view model is created, so later preference changes show up here only if
     * these vars are reassigned.
     */
    var selectedContractId = myPreference.getUserId()
    var evList = PreferenceUtils.getMyEvs(myPreference)
    var contracts = PreferenceUtils.getMyContracts(myPreference)

    // ============================== LiveData ==============================

    private val evsLiveData =
        lazy{ MutableLiveData<List<Ev>>() }
    private val _chargerLiveData =
        lazy{ MutableLiveData<Charger?>() }
    private val _titleLiveData =
        lazy{ MutableLiveData<String?>() }

    val connectorLiveData by
        lazy{ MutableLiveData<List<Charger.Fleet>>() }
    private val pricesLiveData =
        lazy{ MutableLiveData<Any>() }

    private val _contractsLiveData =
        lazy{ MutableLiveData<List<Contract>>() }
    private val _filteredContractsLiveData =
        lazy{ MutableLiveData<List<Contract>>() }

    val statusLiveData by
        lazy{  MutableLiveData<Int>() }

    /**
     * Each read returns the same holder, which the lazy wrapper creates on first access.
     */
    val chargerLiveData : MutableLiveData<Charger?> get() = _chargerLiveData.value

    val contractsLiveData : MutableLiveData<List<Contract>> get() = _contractsLiveData.value

    val filteredContractsLiveData : MutableLiveData<List<Contract>> get() = _filteredContractsLiveData.value

    val titleLiveData : MutableLiveData<String?> get() = _titleLiveData.value

    /**
     * The charger value stays null until something is posted, and that null is passed to the rule
     * as it is.
     */
    fun isSelectable(contract: Contract): Boolean =
        ContractRules.canChoose(contract, chargerLiveData.value, selectedContractId)

}
