package com.obsatro.online.sdk.common.internal

import kotlinx.coroutines.flow.Flow

/**
 * Methods for checking the status of a mobile network connection.
 */
interface ConnectionStatus {
    /**
     * Checks whether network connectivity exists.
     */
    val isConnected: Boolean

    /**
     * Current network status as a [Flow].
     */
    val status: Flow<ConnectionState>

    /**
     * Represents the current status of the network connection.
     */
    sealed class ConnectionState {

        /**
         * The device is connected to the network.
         */
        data object Connected : ConnectionState()

        /**
         * The device is not connected to the network or an error has occurred.
         */
        data object ConnectionError : ConnectionState()
    }
}
