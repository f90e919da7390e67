package com.tallerio.contracts

import android.os.Bundle
import androidx.activity.viewModels
import com.obsatro.online.sdk.common.internal.GeneratedComponentActivity
import com.tallerio.gocharge.R

/**
 * The user's contracts and cards (the account menu's item 1): hosts the contracts' navigation
 * graph, which starts at ListContractsFragment, and the view model its screens share.
 */
class ContractsActivity : GeneratedComponentActivity() {
    val viewModel: ContractsViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_contracts)
    }
}
