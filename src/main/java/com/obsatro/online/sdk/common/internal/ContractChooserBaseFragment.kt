package com.obsatro.online.sdk.common.internal

import android.content.Context
import com.tallerio.AppComponent

/**
 * The base of the contract chooser's tab of the user's own contracts (ContractChooserFragment):
 * gives it the app's preferences when it is attached, as the generated Hilt base would inject
 * them.
 */
abstract class ContractChooserBaseFragment : BaseFragment() {
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (this as ContractChooserFragment).preference = AppComponent.get(context).preferences
    }
}
