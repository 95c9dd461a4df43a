package app.core

/**
 * A tab of the mixes pager: a built-in tab (favorite, my_mixes, new; serverId -1) or a stored
 * mix category (serverId = its id). Its title is the string mix_category_<categoryName>.
 */
data class MixTabCategory(
    val serverId: Long,
    val categoryName: String,
    val sequence: Long,
    val snapable: Boolean
)
