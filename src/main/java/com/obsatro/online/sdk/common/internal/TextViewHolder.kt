package com.obsatro.online.sdk.common.internal

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tallerio.gocharge.R

/**
 * Holds a reference to the [RecyclerView.ViewHolder] content for displaying a text.
 */
class TextViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    /**
     * Looked up once per holder instead of on every bind. The row layout must contain
     * textView_text.
     */
    val textView: TextView = itemView.findViewById(R.id.textView_text)!!
}
