package net.elrilin.relax.sounds.domain.mixes

import androidx.paging.PagingSource
import net.elrilin.relax.sounds.data.models.MixWithSounds

/**
 * Paging calls this for every new source, since an invalidated source cannot be reused.
 */
class MixPagingSourceFactory(
    private val filter: MixesFilter,
    private val useCase: PagingMixesByCategoryUseCase,
) : () -> PagingSource<Int, MixWithSounds> {
    /**
     * The first true flag wins; with none set, mixes are paged by user using filter.id.
     */
    override operator fun invoke(): PagingSource<Int, MixWithSounds> = when {
        filter.communityPopular -> useCase.communityRepository.popularMixes()
        filter.communityNew -> useCase.communityRepository.newMixes()
        filter.communityTop -> useCase.communityRepository.topMixes()
        // The mix count is read on each call, so ordering may change after invalidation.
        filter.allMixes -> if (useCase.repository.settings.getMixCount() > 0L)
            useCase.repository.mixDao.allMixesSortedByTime()
        else
            useCase.repository.mixDao.allMixes()
        filter.favoriteMixes -> useCase.repository.mixDao.favoriteMixes()
        filter.myMixes -> useCase.repository.mixDao.myMixes()
        filter.byCategory -> useCase.repository.mixDao.pagedMixesByCategory(filter.id)
        else -> useCase.repository.mixDao.pagedMixesByUser(filter.id)
    }
}
