/*
 * Holds one UserResolver, created once with the companion and shared by every caller.
 */
package com.obsatro.online.sdk.common.internal

interface SharedInstances {
    companion object {
        val sharedInstance: UserResolver = UserResolver()
    }
}
