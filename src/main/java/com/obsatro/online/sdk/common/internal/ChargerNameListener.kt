/*
 * When the name dialog reports new text, both the row's visible name and the Charger model are
 * updated.
 */
package com.obsatro.online.sdk.common.internal

import com.tallerio.api.model.Charger

class ChargerNameListener (val viewHolder : ChargerListAdapter.ViewHolder,
                            val charger : Charger) : EditTextDialog.TextChangeListener {

    override fun onTextChanged(text: String, value: Double?) {
        viewHolder.nameView.text = text
        charger.setName(text)
    }
}
