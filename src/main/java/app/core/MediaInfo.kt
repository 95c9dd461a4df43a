package app.core

import android.graphics.Bitmap

/** What the music notification and the media session show. */
class MediaInfo(
    val title: String? = null,
    val bitmap: Bitmap? = null,
    val album: String? = null
)
