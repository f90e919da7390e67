package com.tallerio.walkthrough

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.obsatro.online.sdk.common.internal.WalkthroughHiltActivity
import com.tallerio.gocharge.R

/**
 * The walkthrough of the map (WalkthroughMapFragment), shown once: by the splash or the
 * onboarding on a first run, or from support.
 */
class WalkthroughActivity : WalkthroughHiltActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_walkthrough)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.walkthroughContainer, WalkthroughMapFragment())
                .commit()
        }
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, WalkthroughActivity::class.java))
        }
    }
}
