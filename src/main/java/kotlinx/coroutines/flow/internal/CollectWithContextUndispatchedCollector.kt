package kotlinx.coroutines.flow.internal

// Block run in the new context: hands the collector over to the operator.
internal fun <S, T> ChannelFlowOperator<S, T>.collectWithContextUndispatched(): suspend (kotlinx.coroutines.flow.FlowCollector<T>) -> Unit =
    { collector -> j(collector) }
