/*
 * Wraps a single ConnectionStatus in a holder whose reference cannot be reassigned.
 */
package com.obsatro.online.sdk.common.internal

class ObjectHolder(val held: ConnectionStatus)
