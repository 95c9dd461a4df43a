/*
 * Makes an upstream flow of MixWithSounds paging data collectable as Mix paging data. Each collect
 * wraps the caller's collector in a MixPagingCollector, which converts every snapshot before
 * passing it on.
 */
package net.elrilin.relax.sounds.domain.mixes

import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import net.elrilin.relax.sounds.data.models.MixWithSounds
import net.elrilin.relax.sounds.domain.models.Mix

class MixPagingFlow(
    private val upstream: Flow<PagingData<MixWithSounds>>,
    private val useCase: PagingMixesByCategoryUseCase,
) : Flow<PagingData<Mix>> {
    override suspend fun collect(collector: FlowCollector<PagingData<Mix>>) {
        upstream.collect(MixPagingCollector(collector, useCase))
    }
}
