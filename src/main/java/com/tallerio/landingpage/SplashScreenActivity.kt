/*
 * Splash screen that asks its view model to start loading, then turns each emitted ViewState into
 * navigation. A state can open the map, a sessions screen chosen from an intent extra, a fragment
 * inside nav_host_fragment, an update dialog, or the login and account-creation activities
 * launched for a result. Both result launchers follow the same rule: RESULT_OK opens the map, and
 * any other result finishes the splash screen. navigateToMap starts MapActivity with new-task,
 * clear-top and no-animation flags, then finishes this activity, so every path through it ends the
 * splash screen.
 */
package com.tallerio.landingpage

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.tallerio.chargingsession.mysessions.RealSessionsStatusActivity
import com.tallerio.gocharge.R
import com.tallerio.gocharge.databinding.ActivitySplashScreenBinding
import com.tallerio.landingpage.SplashScreenViewModel.ViewState
import com.tallerio.map.MapActivity
import com.tallerio.myaccount.ChangePasswordFragment
import com.tallerio.myaccount.login_create_account.CreateAccountActivity
import com.tallerio.myaccount.login_create_account.loginfromwebview.LoginWebViewActivity
import com.tallerio.onboarding.OnBoardingActivity
import com.tallerio.walkthrough.WalkthroughActivity
import com.obsatro.online.sdk.common.internal.SplashScreenHiltActivity
import com.obsatro.online.sdk.common.internal.SplashDialogClickListener
import com.obsatro.online.sdk.common.internal.LandingPageStopFragment
import kotlinx.coroutines.launch

class SplashScreenActivity : SplashScreenHiltActivity() {
    /**
     * Scoped to this activity through viewModels, so the same instance is shared by fetchData and
     * the collector below.
     */
    private val viewModel: SplashScreenViewModel by viewModels<SplashScreenViewModel>()

    /**
     * Registered as a property initializer so registration happens before the activity is started,
     * as the Activity Result API requires. The callback runs when the login screen returns.
     */
    private var loginLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            // Si l'enregistrement le login ou autre s'est passé sans erreur
            if (result.resultCode == Activity.RESULT_OK) {
                // Lancer l'écran principal de l'application.
                navigateToMap(this)
            }
            // Si l'enregistrement le login ou autre s'est planté ou retour en arrière
            else finish()
        }

    // Enregistrer le launcher pour la création de compte
    private var createAccountLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            // Si la création de compte s'est passée sans erreur
            if (result.resultCode == Activity.RESULT_OK) {
                // Lancer l'écran principal de l'application
                navigateToMap(this)
            } else {
                // Si la création de compte s'est plantée ou retour en arrière
                finish()
            }
        }

    /**
     * Finishes the activity first, then delegates to the default back handling.
     */
    override fun onBackPressed() {
        finish()
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(
            R.layout.activity_splash_screen,
            null,
            false
        )
        // Fails with a named exception rather than letting the binding call receive a null view.
        if (view == null) throw NullPointerException("rootView")
        // bind expects a ConstraintLayout root; only the binding's root is used, and the binding
        // object is not kept.
        setContentView(ActivitySplashScreenBinding.bind(view as ConstraintLayout).root)
        fetchData()
    }

    private fun fetchData() {
        viewModel.startData()
        lifecycleScope.launch {
            // Collection starts each time the activity reaches STARTED and is cancelled when it
            // stops. Whether a state is acted on again after returning depends on what stateFlow
            // gives a new collector.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.stateFlow.collect { state ->
                    if (state is ViewState.LoginRequired) {
                        // The map is started and this activity finished before the extra is read,
                        // so any sessions screen below is launched after MapActivity.
                        navigateToMap(this@SplashScreenActivity)
                        if (getIntent() != null) {
                            var intent: Intent? = null

                            // The string extra "var2" picks the destination. A missing extra or
                            // any other value leaves intent null, so only the map is opened.
                            when (getIntent().getStringExtra("var2")) {
                                "CHARGING_SESSION_DATA",
                                "CHARGING_SESSION_STOP",
                                "CHARGING_SESSION_START" -> intent = Intent(
                                    this@SplashScreenActivity,
                                    RealSessionsStatusActivity::class.java
                                )


                                "MY_CHARGERS_CHARGING_SESSION_STOP",
                                "MY_CHARGERS_CHARGING_SESSION_START" -> {
                                    intent = Intent(
                                        this@SplashScreenActivity,
                                        RealSessionsStatusActivity::class.java
                                    )
                                    // Only the two MY_CHARGERS values add "var8" = 1; the three
                                    // plain CHARGING_SESSION values open the same activity without
                                    // it.
                                    intent.putExtra("var8", 1)
                                }
                            }

                            if (intent != null) {
                                startActivity(intent)
                            }
                        }
                    } else if (state is ViewState.ShowError) {
                        navigateToMap(this@SplashScreenActivity)
                    } else if (state == ViewState.Loading) {
                        // Rien à faire pendant le chargement
                    } else if (state == ViewState.ShowWelcome) {
                        // Replaces whatever is in nav_host_fragment, tags the fragment with its
                        // toString, and adds the change to the back stack without a name.
                        val fragment = LandingPageStopFragment()
                        val transaction = supportFragmentManager.beginTransaction()
                        transaction.replace(
                            R.id.nav_host_fragment,
                            fragment,
                            fragment.toString()
                        )
                        transaction.addToBackStack(null)
                        transaction.commit()
                    } else if (state == ViewState.ShowOnboarding) {
                        // The ShowOnboarding state shows ChangePasswordFragment through the same
                        // replace-and-back-stack sequence as ShowWelcome.
                        val fragment = ChangePasswordFragment()
                        val transaction = supportFragmentManager.beginTransaction()
                        transaction.replace(
                            R.id.nav_host_fragment,
                            fragment,
                            fragment.toString()
                        )
                        transaction.addToBackStack(null)
                        transaction.commit()
                    } else if (state == ViewState.NeedUpdate) {
                        // Message and button text come from viewModel.translate by key. The button
                        // click is handled by SplashDialogClickListener, built with this activity
                        // and 2.
                        val builder = AlertDialog.Builder(this@SplashScreenActivity)
                        builder.setMessage(viewModel.translate("general_updateApp"))
                        builder.setPositiveButton(
                            viewModel.translate("general_ok"),
                            SplashDialogClickListener(this@SplashScreenActivity, 2)
                        )
                        builder.create().show()
                    } else if (state == ViewState.GoToCharge) {
                        // Launch the login activity
                        val intent = Intent(
                            this@SplashScreenActivity,
                            LoginWebViewActivity::class.java
                        )
                        // The outcome arrives in loginLauncher's callback: OK opens the map,
                        // anything else finishes.
                        loginLauncher.launch(intent)
                    } else if (state == ViewState.GoToHome) {
                        // Launch creation compte
                        CreateAccountActivity.launch(
                            this@SplashScreenActivity,
                            createAccountLauncher
                        )
                    } else if (state == ViewState.Ready) {
                        val preferences = viewModel.preferences
                        // Both flags default to false, so a fresh install starts onboarding.
                        // Walkthrough starts only when the onboarding flag is true and the
                        // walkthrough flag is false. When both are true, nothing is started and
                        // the splash stays open.
                        if (!preferences.prefs.getBoolean("local_data_preferenceIsShowingOnBoarding", false)) {
                            // Plan to show onboarding
                            OnBoardingActivity.start(this@SplashScreenActivity)
                        } else if (!preferences.prefs.getBoolean("local_data_preferenceIsShowingWalkThrough", false)) {
                            // Plan to show walkthrough
                            WalkthroughActivity.start(this@SplashScreenActivity)
                        }
                    }
                }
            }
        }
    }

    companion object {
        fun navigateToMap(splashScreenActivity: SplashScreenActivity) {
            val intent = Intent(splashScreenActivity, MapActivity::class.java)
            // setFlags replaces any existing flags, so it must come before the addFlags calls,
            // otherwise they would be wiped. The result is NO_ANIMATION | NEW_TASK | CLEAR_TOP.
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            splashScreenActivity.startActivity(intent)
            // Finishing right after startActivity removes the splash screen, so back from the map
            // does not return here.
            splashScreenActivity.finish()
        }
    }
}
