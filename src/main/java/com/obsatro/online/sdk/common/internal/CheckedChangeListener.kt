/*
 * Turns every checked-state change of a compound button into a new GlobalScope coroutine that runs
 * the suspending handler in the given context, so the callback returns at once and handlers for
 * quick successive changes may overlap.
 */
package com.obsatro.online.sdk.common.internal

import android.widget.CompoundButton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

class CheckedChangeListener(
    val context: CoroutineContext,
    val handler: suspend CoroutineScope.(CompoundButton?, Boolean) -> Unit
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton?, isChecked: Boolean) {
        GlobalScope.launch(context) { handler(button, isChecked) }
    }
}
