package com.obsatro.online.sdk.common.internal

import android.content.Context
import androidx.fragment.app.Fragment
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager

/**
 * Hilt base of the "my chargers" screen (what Hilt generates for an @AndroidEntryPoint fragment):
 * its component comes from the host activity's, and it injects the fragment on first attach.
 */
abstract class MyChargersHiltFragment : Fragment(), GeneratedComponentManager<Any> {
    private val componentManager by lazy { FragmentComponentManager(this) }
    private var injected = false

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (!injected) {
            injected = true
            (generatedComponent() as MyChargersFragmentInjector).injectMyChargersFragment(this as MyChargersFragment)
        }
    }
}

interface MyChargersFragmentInjector {
    fun injectMyChargersFragment(fragment: MyChargersFragment)
}
