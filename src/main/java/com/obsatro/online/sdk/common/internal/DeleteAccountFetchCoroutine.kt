/*
 * Runs that collection only while the fragment's view lifecycle is at least STARTED;
 * repeatOnLifecycle cancels it on stop and starts a new DeleteAccountCollectCoroutine on each
 * restart.
 */
package com.obsatro.online.sdk.common.internal

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.tallerio.myaccount.EditAccountFragment

class DeleteAccountFetchCoroutine(
    private val fragment: EditAccountFragment,
) {
    suspend fun fetch() {
        (fragment.viewLifecycleOwner).repeatOnLifecycle(Lifecycle.State.STARTED) {
            DeleteAccountCollectCoroutine(fragment).collect()
        }
    }
}
