/*
 * Abstract zr subtype whose only shown variant, Empty, adds no state.
 */
package com.obsatro.online.sdk.common.internal

abstract class Outcome : zr() {
    class Empty : Outcome()
}
