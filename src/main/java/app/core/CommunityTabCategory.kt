package app.core

import androidx.annotation.StringRes

/** A tab of the community pager: the mix list filter it pages (50 popular, 51 new, 52 top). */
data class CommunityTabCategory(val filter: Long, @StringRes val title: Int)
