/*
 * Hosts the support screens in an activity of their own, entered through start, which launches it
 * from any FragmentActivity.
 */
package com.tallerio.support

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import android.content.Intent
import com.obsatro.online.sdk.common.internal.SupportHiltActivity
import com.tallerio.gocharge.R

/**
 * The support screens (nav_graph_support): the support topics first. Its fragments share its
 * SupportViewModel.
 */
class SupportActivity : SupportHiltActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_support)
    }

    companion object {
        /**
         * With a null activity the safe call skips the launch, so nothing happens.
         */
        fun start(activity: FragmentActivity?) {
            activity?.startActivity(Intent(activity, SupportActivity::class.java))
        }
    }
}
