package com.obsatro.online.sdk.common.internal

/**
 * Delivers [Boolean] values to the registered [InsightsFragment] on the main thread.
 */
public class FragmentBooleanListener(
    private val fragment: InsightsFragment
) : EvCallback {

    override fun onResult(value: Any?) {
        // Values that arrive after the fragment is detached are dropped and nothing is posted.
        if (!fragment.isAdded) return

        val bool = value as Boolean

        if (fragment.activity != null) {
            fragment.requireActivity().runOnUiThread(
                UiThreadToggle(fragment, value)
            )
        }
    }

    /**
     * Runs on the main thread to notify the fragment of a boolean update.
     */
    private class UiThreadToggle(
        private val fragment: InsightsFragment,
        private val value: Any?
    ) : Runnable {
        override fun run() {
            // The flag is inverted: true marks the connection as present, false turns the
            // no-internet state on.
            InsightsFragment.updateNoInternetState(
                fragment,
                !(value as Boolean)
            )
        }
    }
}
