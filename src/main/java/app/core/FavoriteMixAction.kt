package app.core

/** Marks (favorite = true) or unmarks a mix as a favourite. */
data class FavoriteMixAction(val mixId: Long, val favorite: Boolean)
