package net.elrilin.relax.sounds.utils

import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

/**
 * The flag is a shared Ref, so all collectors built with it together skip at most one value.
 */
class IgnoreFirstCollector<T>(private val downstream: FlowCollector<T>, private val firstElement: Ref.BooleanRef) : FlowCollector<T> {

    // Swallows the first value and forwards every later one.
    override suspend fun emit(value: T) {
        if (firstElement.element) {
            firstElement.element = false
            return
        } else {
            downstream.emit(value)
        }
    }
}
