package com.tallerio.contracts.chooser

import com.tallerio.api.model.Charger
import com.tallerio.api.model.Contract
import com.tallerio.api.model.Ev
import com.tallerio.room.AppDatabase
import com.obsatro.online.sdk.common.internal.do3
import com.obsatro.online.sdk.common.internal.hf1
import com.obsatro.online.sdk.common.internal.mx5
import com.obsatro.online.sdk.common.internal.oy0
import com.obsatro.online.sdk.common.internal.tw0
import com.obsatro.online.sdk.common.internal.uk3

/**
 * ViewModel backing the contract chooser.
 */
class ChooseContractViewModel(val myPreference: do3, val dataBse: AppDatabase): mx5() {

    /**
     * These are set from myPreference when the view model is built; they are vars, so callers may
     * replace them later.
     */
    var selectedContractId = myPreference.g()
    var evList = tw0.S(myPreference)
    var contracts = tw0.Q(myPreference)

    // ============================== LiveData ==============================

    private val evsLiveData =
        hf1.K{ uk3<List<Ev>>() }
    private val _chargerLiveData =
        hf1.K{ uk3<Charger>() }
    private val _titleLiveData =
        hf1.K{ uk3<String>() }

    private val connectorLiveData =
        hf1.K{ uk3<Any>() }
    private val pricesLiveData =
        hf1.K{ uk3<Any>() }

    private val _contractsLiveData =
        hf1.K{ uk3<List<Contract>>() }
    private val _filteredContractsLiveData =
        hf1.K{ uk3<List<Contract>>() }

    private val statusLiveData =
        hf1.K{  uk3<Any>() }

    val chargerLiveData : uk3<Charger> get() = _chargerLiveData.value

    val contractsLiveData : uk3<List<Contract>> get() = _contractsLiveData.value

    val filteredContractsLiveData : uk3<List<Contract>> get() = _filteredContractsLiveData.value

    val titleLiveData : uk3<String> get() = _titleLiveData.value

    /**
     * The result depends on the charger held at call time and on selectedContractId, so it must be
     * asked again after either changes.
     */
    fun isSelectable(contract: Contract): Boolean =
        oy0.F0(contract, chargerLiveData.d(), selectedContractId)

}
