package net.elrilin.relax.sounds.utils

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target

fun load(
        `view`: ImageView
        , `url`: String
        , `useCache`: Boolean
        , `onLoadingFinished`: () -> Unit = {}
    ) {
        // Wraps the callback so it runs when this load finishes, failed or not.
        val `requestListener` = object : RequestListener<Drawable> {
            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                onLoadingFinished()
                return false
            }

            override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                onLoadingFinished()
                return false
            }
        }
        // The load follows the lifecycle of the fragment or activity hosting the view, and the
        // view's scale type picks the transformation.
        Glide.with(`view`).load(`url`)
            .apply(if (`useCache`) RequestOptions() else RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE))
            .listener(`requestListener`).into(`view`)
    }
