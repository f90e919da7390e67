package com.obsatro.online.sdk.common.internal

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.tallerio.AppComponent
import dagger.hilt.internal.GeneratedComponentManager

/**
 * Injecting base of an activity: its component comes from the app component, and so do its view
 * models.
 */
abstract class WalletHiltActivity : AppCompatActivity(), GeneratedComponentManager<Any> {
    private val component by kotlin.lazy { AppComponent.get(this).ActivityComponent(this) }

    override fun generatedComponent(): Any = component

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = AppComponent.get(this).viewModelFactory
}
