package com.obsatro.online.sdk.common.internal

import android.widget.Spinner
import com.tallerio.api.model.GenericKeyValue

/**
 * The base of the app's edit forms (BillingEditFragment): a screen whose spinners hold
 * GenericKeyValue entries.
 */
abstract class BaseEditFragment : BaseFragment() {
    /**
     * The position of the spinner's entry with the given key; 0 when none has it.
     */
    fun findPosition(spinner: Spinner, key: String): Int {
        val adapter = spinner.adapter ?: return 0
        for (i in 0 until adapter.count) {
            if ((adapter.getItem(i) as? GenericKeyValue)?.key == key) return i
        }
        return 0
    }
}
