package net.elrilin.relax.sounds.utils

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

class IgnoreFirstTransform(private val upstream: Flow<Any?>, private val firstElement: Ref.BooleanRef) {

    /**
     * Every collect reuses the same flag, so once a value has been dropped, later collections
     * forward everything.
     */
    suspend operator fun invoke(collector: FlowCollector<Any?>) {
        upstream.collect(IgnoreFirstCollector(collector, firstElement))
    }
}
