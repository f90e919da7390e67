/*
 * Closed set of nine singleton states under BaseState, so a when over ViewState can cover every
 * case without an else branch.
 */
package com.obsatro.online.sdk.common.internal

sealed class ViewState : BaseState() {
    object ViewStateA : ViewState()

    object ViewStateB : ViewState()

    object ViewStateC : ViewState()

    object ViewStateD : ViewState()

    object ViewStateE : ViewState()

    object ViewStateF : ViewState()
    object ViewStateG : ViewState()
    object ViewStateH : ViewState()
    object ViewStateI : ViewState()
}
