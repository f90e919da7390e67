package com.obsatro.online.sdk.common.internal

import android.view.View
import android.widget.TextView
import com.tallerio.gocharge.R

/**
 * Holds the views of a country row (R.layout.country_view): the flag and the country's name.
 */
class CountryViewHolder(val rootView: View) {
    val emojiTextView: TextView = rootView.findViewById(R.id.textView_flag)!!
    val nameTextView: TextView = rootView.findViewById(R.id.textView_country)!!
}
