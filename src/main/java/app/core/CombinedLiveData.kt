package app.core

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

/**
 * Holds [combine] of the latest values of two sources, computed again whenever either changes; a
 * source that has no value yet gives null.
 */
class CombinedLiveData<A, B, R>(
    source1: LiveData<A>,
    source2: LiveData<B>,
    private val combine: (A?, B?) -> R
) : MediatorLiveData<R>() {

    init {
        addSource(source1) { value = combine(it, source2.value) }
        addSource(source2) { value = combine(source1.value, it) }
    }
}
