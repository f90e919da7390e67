package com.obsatro.online.sdk.common.internal

import kotlinx.coroutines.flow.FlowCollector

// Block used by collectWithContextUndispatched: collects the operator's flow into the given collector.
internal fun <S, T> collectWithContextUndispatchedBlock(operator: ChannelFlowOperator<S, T>): suspend (FlowCollector<T>) -> Unit =
    { collector -> operator.flowCollect(collector) }
