/*
 * Wraps an underlying exception e in an SdkException2 constructed with the argument 2.
 */
package com.obsatro.online.sdk.common.internal

data class CashAppPayConnectivityNetworkException(val e: Exception) : SdkException2(2)
