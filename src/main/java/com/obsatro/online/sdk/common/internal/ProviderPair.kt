/*
 * Immutable pairing of a PrimaryProvider with a ResponseSink, held together with no further
 * behaviour.
 */
package com.obsatro.online.sdk.common.internal

class ProviderPair(
    val primary: PrimaryProvider,
    val secondary: ResponseSink
)
