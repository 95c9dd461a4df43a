package net.elrilin.relax.sounds.domain.mixes

/**
 * Which mixes a page of the mix list shows. [of] reads the page's arguments (mix_category_key,
 * mix_filter): filter 1 favourites, 2 my mixes, 3 new (all mixes), 4 the category id,
 * 50/51/52 community popular/new/top; any other filter pages the mixes of the user id.
 */
data class MixesFilter(
    val id: Long,
    val communityPopular: Boolean = false,
    val communityNew: Boolean = false,
    val communityTop: Boolean = false,
    val allMixes: Boolean = false,
    val favoriteMixes: Boolean = false,
    val myMixes: Boolean = false,
    val byCategory: Boolean = false
) {
    companion object {
        const val FAVORITES = 1L
        const val MY_MIXES = 2L
        const val NEW = 3L
        const val CATEGORY = 4L

        fun of(categoryId: Long, filter: Long) = MixesFilter(
            id = categoryId,
            communityPopular = filter == 50L,
            communityNew = filter == 51L,
            communityTop = filter == 52L,
            allMixes = filter == NEW,
            favoriteMixes = filter == FAVORITES,
            myMixes = filter == MY_MIXES,
            byCategory = filter == CATEGORY
        )
    }
}
