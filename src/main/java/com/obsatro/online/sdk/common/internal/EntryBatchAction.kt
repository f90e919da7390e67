/*
 * Sets the shared started flag, then passes the entry to the handler together with the entries
 * from the shared cursor through it.
 */
package com.obsatro.online.sdk.common.internal

import android.os.Bundle

class EntryBatchAction(
	val started: BooleanBox,
	val entries: List<NavEntry>,
	val cursor: IntBox,
	val handler: EntryHandler,
	val bundle: Bundle,
) : FunctionBase<Unit?>(1), Function1<NavEntry, Unit?> {
	override fun invoke(p1: NavEntry) {
		started.value = true
		val indexOf: Int = entries.indexOf(p1)
		val list: List<NavEntry?> =
			if (indexOf != -1) {
				// With cursor 1 and the entry at index 3, the batch is entries 1 to 3 and the
				// cursor becomes 4; an entry not in the list gets an empty batch.
				entries.subList(cursor.value, indexOf + 1).also { cursor.value = indexOf + 1 }
			} else {
				emptyList<NavEntry?>()
			}
		handler.handle(p1.destination, bundle, p1, list)
	}
}
