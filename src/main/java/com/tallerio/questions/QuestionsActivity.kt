package com.tallerio.questions

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import com.obsatro.online.sdk.common.internal.RatingFragment
import com.obsatro.online.sdk.common.internal.ReportIssueFragment
import com.obsatro.online.sdk.common.internal.ReportIssueGireveFragment
import com.obsatro.online.sdk.common.internal.ReportIssueMobieFragment
import com.obsatro.online.sdk.common.internal.QuestionsHiltActivity
import com.tallerio.api.model.Charger
import com.tallerio.gocharge.R

/**
 * The questions screens. Opened by start (a session's id and charger type) it rates the session
 * (RatingFragment); opened with a report type ("var1") and the charger ("var7") it reports a
 * problem: "005" a MobiE charger's (ReportIssueMobieFragment), "004" a roaming one's
 * (ReportIssueGireveFragment), any other type through ReportIssueFragment with that type.
 */
class QuestionsActivity : QuestionsHiltActivity() {

    val viewModel: QuestionsViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_questions)
        findViewById<ImageView>(R.id.arrowBackBt)!!.setOnClickListener { finish() }
        viewModel.queryType = intent.getStringExtra("var2")
        viewModel.questionType = intent.getStringExtra("var3")
        (intent.getSerializableExtra("var7") as? Charger)?.let { viewModel.chargerLiveData.value = it }
        if (savedInstanceState != null) return
        val type = intent.getStringExtra("var1")
        val fragment = when (type) {
            null -> RatingFragment()
            "005" -> ReportIssueMobieFragment()
            "004" -> ReportIssueGireveFragment()
            else -> ReportIssueFragment().apply { arguments = bundleOf("var1" to type) }
        }
        supportFragmentManager.beginTransaction().add(R.id.nav_host_fragment, fragment).commit()
    }

    companion object {
        /**
         * Rates the session (sessionId) at a charger of chargerType; the launcher hears RESULT_OK
         * once the rating is sent.
         */
        fun start(activity: FragmentActivity, launcher: ActivityResultLauncher<Intent>?, sessionId: String?, chargerType: String?) {
            val intent = Intent(activity, QuestionsActivity::class.java)
                .putExtra("var2", sessionId)
                .putExtra("var3", chargerType)
            if (launcher != null) launcher.launch(intent) else activity.startActivity(intent)
        }
    }
}
