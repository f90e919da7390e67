/*
 * Shows the web sign-in layout, activity_login_web_view, and nothing else. As a
 * GeneratedComponentManager it hands out one ActivityComponent, built from AppComponent on first
 * request, and view models obtained through its default factory come from AppComponent's
 * viewModelFactory.
 */
package com.tallerio.myaccount.login_create_account.loginfromwebview

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.tallerio.AppComponent
import com.tallerio.gocharge.R
import dagger.hilt.internal.GeneratedComponentManager

/**
 * Hosts the web sign-in (LoginWebViewFragment); the fragment sets the result and finishes it.
 */
class LoginWebViewActivity : AppCompatActivity(), GeneratedComponentManager<Any> {
    private val component by lazy { AppComponent.get(this).ActivityComponent(this) }

    override fun generatedComponent(): Any = component

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = AppComponent.get(this).viewModelFactory

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login_web_view)
    }
}
