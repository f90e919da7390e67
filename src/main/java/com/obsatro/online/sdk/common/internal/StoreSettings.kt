package com.obsatro.online.sdk.common.internal

/** Settings of an AbstractSessionStore: how many records one query returns at most. */
interface StoreSettings {
    val queryLimit: Int
}
