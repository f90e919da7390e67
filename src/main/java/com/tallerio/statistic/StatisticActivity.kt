package com.tallerio.statistic

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.obsatro.online.sdk.common.internal.x92
import com.tallerio.gocharge.R
import com.obsatro.online.sdk.common.internal.InjectableActivity2

/**
 * The statistics screen: the insights of the user's EVs and chargers (nav_graph_statistic), under
 * a title bar whose back arrow closes it. Its fragments share its StatisticViewModel.
 */
class StatisticActivity : InjectableActivity2() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_statistic)
        findViewById<android.view.View>(R.id.arrowBackBt)!!.setOnClickListener { finish() }
    }

    companion object {
        fun start(activity: FragmentActivity?) {
            activity?.startActivity(Intent(activity, StatisticActivity::class.java))
        }
    }
}
