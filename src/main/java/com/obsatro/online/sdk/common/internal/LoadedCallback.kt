/*
 * When loading finishes, flags the controller as loaded before updating its view, so the update
 * sees the new state.
 */
package com.obsatro.online.sdk.common.internal

class LoadedCallback(val controller: ContentController) : LoadNotifier.Callback {

    override fun onLoaded() {
        controller.isLoaded = true
        controller.updateView()
    }
}
