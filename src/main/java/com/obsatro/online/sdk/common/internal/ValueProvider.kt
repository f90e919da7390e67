package com.obsatro.online.sdk.common.internal

/** A provider of one of the app component's parts (NonNullProvider). */
interface ValueProvider : javax.inject.Provider<Any>
