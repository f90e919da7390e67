package com.obsatro.online.sdk.common.internal

/**
 * A collector that has failed and takes no more values.
 */
internal interface FailedFlowCollector
