package com.obsatro.online.sdk.common.internal

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.tallerio.contracts.ListContractsFragment

internal class ListContractsCollectorJob(
    private val fragment: ListContractsFragment,
) {

    suspend operator fun invoke() {
        // Collection restarts each time the view lifecycle reaches STARTED and is cancelled when
        // it drops below.
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            ContractsLoadCollectorJob(fragment)()
        }
    }
}
