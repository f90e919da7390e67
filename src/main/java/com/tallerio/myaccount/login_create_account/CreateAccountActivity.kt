/*
 * Hosts the sign-in and sign-up navigation and supplies what its fragments and view models draw
 * on. The component and the default view-model factory both come from the app's AppComponent, so
 * view models asked for from this activity are made by that factory.
 */
package com.tallerio.myaccount.login_create_account

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import com.tallerio.AppComponent
import com.tallerio.gocharge.R
import dagger.hilt.internal.GeneratedComponentManager

/**
 * Sign-in and account creation with e-mail or phone: its screens (StartFragment, FragmentLogin,
 * CreateAccountFragment, ForgotPasswordFragment) follow the graph nav_create_account. It closes
 * with RESULT_OK once logged in; launch() opens it for that result.
 */
class CreateAccountActivity : AppCompatActivity(), GeneratedComponentManager<Any> {
    /**
     * Built lazily on first request, because it is created with this activity instance.
     */
    private val component by lazy { AppComponent.get(this).ActivityComponent(this) }

    override fun generatedComponent(): Any = component

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = AppComponent.get(this).viewModelFactory

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_create_account)
        // Only on a fresh start: after recreation the fragment manager restores the host and its
        // back stack, and replacing it would restart the flow from the graph's first screen;
        // commitNow makes the host exist before onCreate returns.
        if (savedInstanceState == null) {
            val host = NavHostFragment.create(R.xml.nav_create_account)
            supportFragmentManager.beginTransaction()
                .replace(R.id.nav_host_fragment, host)
                .setPrimaryNavigationFragment(host)
                .commitNow()
        }
    }

    companion object {
        @JvmStatic
        fun launch(activity: Activity, launcher: ActivityResultLauncher<Intent>) {
            // The result arrives through the caller's launcher callback, not through this method.
            launcher.launch(Intent(activity, CreateAccountActivity::class.java))
        }
    }
}
