package com.obsatro.online.sdk.common.internal

import kotlinx.coroutines.flow.Flow

/** The network states that a WrappedSource reports as its status. */
interface StatusSource : Flow<ConnectionStatus.ConnectionState>
