package com.obsatro.online.sdk.common.internal

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.fragment.app.Fragment

/**
 * A contact row of the operator dialog: 0 writes an e-mail to the address, 1 dials the number (in
 * the device's mail or phone app).
 */
class ContactClickListener(private val fragment: Fragment, private val value: String, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        val intent = if (kind == 0) Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$value"))
        else Intent(Intent.ACTION_DIAL, Uri.parse("tel:$value"))
        fragment.startActivity(intent)
    }
}
