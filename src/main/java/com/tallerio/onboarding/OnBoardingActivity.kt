package com.tallerio.onboarding

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.tallerio.AppComponent
import com.tallerio.gocharge.R
import com.tallerio.gocharge.databinding.ActivityOnBoardingBinding
import com.tallerio.walkthrough.WalkthroughActivity
import com.tallerio.walkthrough.WalkthroughViewModel
import dagger.hilt.internal.GeneratedComponentManager

/**
 * The first run's presentation of the app. Its button ends it: the onboarding is kept as shown,
 * and the walkthrough follows unless it was shown already.
 */
class OnBoardingActivity : AppCompatActivity(), GeneratedComponentManager<Any> {
    private val component by lazy { AppComponent.get(this).ActivityComponent(this) }

    override fun generatedComponent(): Any = component

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = AppComponent.get(this).viewModelFactory

    val viewModel: WalkthroughViewModel by viewModels()

    /** The onboarding's state: its view model, whose preference keeps what was shown. */
    fun getOnBoardingState(): WalkthroughViewModel = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityOnBoardingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.startBt.setOnClickListener {
            getOnBoardingState().preference.setShowingOnBoarding()
            if (!getOnBoardingState().preference.walkthroughShown) {
                WalkthroughActivity.start(this)
            }
            finish()
        }
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, OnBoardingActivity::class.java))
        }
    }
}
