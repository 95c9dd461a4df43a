/*
 * Returns a fixed list of three community tabs, each pairing an id with its title string resource,
 * without reading any stored or remote data.
 */
package app.core

import kotlinx.coroutines.CoroutineDispatcher
import net.elrilin.relax.sounds.R
import net.elrilin.relax.sounds.utils.coroutines.SuspendUseCase

/** The community pager's tabs: popular, new and top community mixes. */
class LoadCommunityTabsUseCase(dispatcher: CoroutineDispatcher) :
    SuspendUseCase<Unit, List<CommunityTabCategory>>(dispatcher) {

    /**
     * Ids 50, 51 and 52 are paired with the popular, new and top titles, in that order.
     */
    override suspend fun execute(parameters: Unit): List<CommunityTabCategory> = listOf(
        CommunityTabCategory(50L, R.string.community_tab_popular),
        CommunityTabCategory(51L, R.string.community_tab_new),
        CommunityTabCategory(52L, R.string.community_tab_top),
    )
}
