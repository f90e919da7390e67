package com.obsatro.online.sdk.common.internal

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.RadioButton
import androidx.fragment.app.Fragment
import com.tallerio.gocharge.R

/**
 * The clicks of the report screens' contact rows and questions (ReportIssueGireveFragment and 3): kind 0
 * dials the charger's phone number, 1 writes to its e-mail address, 2 (a question's card) checks
 * the card's choice.
 */
class ReportIssueItemClickListener(private val fragment: Fragment, private val value: String, private val kind: Int) :
    View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> fragment.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$value")))
            1 -> fragment.startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$value")))
            else -> view.findViewById<RadioButton>(R.id.radioRb)?.isChecked = true
        }
    }
}
