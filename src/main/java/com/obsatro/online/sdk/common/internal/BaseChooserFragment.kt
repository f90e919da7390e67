package com.obsatro.online.sdk.common.internal

import android.content.Context
import com.tallerio.AppComponent

/**
 * The base of the EV chooser (VerticalEvChooserFragment): a page that its host adds over the
 * screen with a back-stack entry (SelectEv), given the app's preferences when it is attached, as
 * the generated Hilt base would inject them; dismiss takes the page off again.
 */
abstract class BaseChooserFragment : BaseFragment() {
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (this as VerticalEvChooserFragment).myPreference = AppComponent.get(context).preferences
    }

    fun dismiss() {
        parentFragmentManager.popBackStack()
    }
}
