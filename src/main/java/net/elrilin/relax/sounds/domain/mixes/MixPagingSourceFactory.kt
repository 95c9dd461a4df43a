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
     * The first true flag wins; with none set, the mixes of category filter.id are paged
     * without my own mixes. The "new" tab (allMixes) shows the mixes flagged as new.
     */
    override operator fun invoke(): PagingSource<Int, MixWithSounds> = when {
        filter.communityPopular -> useCase.communityRepository.pagingAllCommunityMixes()
        filter.communityNew -> useCase.communityRepository.pagingCommunityMixes()
        filter.communityTop -> useCase.communityRepository.pagingRecentCommunityMixes()
        filter.allMixes -> useCase.repository.mixDao.pagingFlaggedMixes()
        filter.favoriteMixes -> useCase.repository.mixDao.pagingFavoriteMixes()
        filter.myMixes -> useCase.repository.mixDao.pagingMyMixes()
        filter.byCategory -> useCase.repository.mixDao.pagingMixesByCategory(filter.id)
        else -> useCase.repository.mixDao.pagingNonMyMixesByCategory(filter.id)
    }
}
