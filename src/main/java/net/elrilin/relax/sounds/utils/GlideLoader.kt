package net.elrilin.relax.sounds.utils

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.core.BitmapImageTarget
import app.core.CallbackExecutors
import app.core.CenterCropTransform
import app.core.CenterInsideTransform
import app.core.DrawableImageTarget
import app.core.FitCenterTransform
import app.core.ImageRequestManager
import app.core.ImageTarget
import app.core.LoadingFinishedListener
import app.core.RequestManagerResolver
import app.core.ThreadChecks
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideContext
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
import com.bumptech.glide.request.BaseRequestOptions
import java.util.Objects

fun load(
        `view`: ImageView
        , `url`: String
        , `useCache`: Boolean
        , `onLoadingFinished`: () -> Unit = {}
    ) {
        // Wraps the callback so it runs when this load finishes.
        val `requestListener` = LoadingFinishedListener(onLoadingFinished)
        Objects.requireNonNull(
            `view`.context,
            "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).")

val `glide` = Glide.get(`view`.context).f
            Objects.requireNonNull(`glide`)
            val `temporary` : ImageRequestManager
            // Off the main thread the load is bound to the application, not to any activity or
            // fragment lifecycle.
            if (ThreadChecks.isOnBackgroundThread()) {
                `temporary`  = `glide` .forApplication(`view` .context.applicationContext)
            } else {
                Objects.requireNonNull(
                    `view`.context,
                    "Unable to obtain a request manager for a view without a Context")
                val `context` = RequestManagerResolver.findActivity(`view` .context)
                if (`context` != null) {
                    if (`context` is FragmentActivity) {
                        // Cleared before collecting so entries from an earlier call cannot match,
                        // and cleared again after the walk so the map does not keep fragments and
                        // views alive.
                        `glide` .supportFragmentsByView.clear()
                        RequestManagerResolver.collectSupportFragments(`context` .supportFragmentManager.fragments
                            , `glide` .supportFragmentsByView)

                        // Walk up from the view to find the fragment that hosts it.
val `view2` = `context` .findViewById<View>(`android` .R.id.content)
                        var `fragment` : Fragment? = null
                        var `view3` : View = `view`
                        // Stops at the content root or when the parent is not a View; without a
                        // match the activity scope is used.
                        while (`fragment` == null && `view3`  != `view2` ) {
                            `fragment` = `glide`
                                .supportFragmentsByView.get(`view3`)
                            if (`fragment` == null && `view3` .parent is View) {
                                `view3`  = `view3`.parent as View
                            } else {
                                break
                            }
                        }

                        `glide` .supportFragmentsByView.clear()
                        // A hosting fragment ties the load to that fragment's lifecycle through
                        // its child fragment manager.
                        if (`fragment` != null) {
                            Objects.requireNonNull(
                                `fragment` .context
                                , "You cannot start a load on a fragment before it is attached or after it is destroyed")
                            if (ThreadChecks.isOnBackgroundThread()) {
                                `temporary`  = `glide` .forApplication(
                                    `fragment`.context!!.applicationContext)
                            } else {
                                if (`fragment` .activity != null) {
                                    `glide` .frameWaiter.register(`fragment`.activity)
                                }
                                val `childFragmentManager` : FragmentManager = `fragment`
                                    .childFragmentManager
                                `temporary`  = `glide`
                            .forSupportFragment(`fragment` .context
                                    , `childFragmentManager` , `fragment` , `fragment` .isVisible)
                            }
                        } else {
                            // No hosting fragment was found, so the load follows the activity.
                            `temporary`  = `glide` .forFragmentActivity(`context`)
                        }
                    } else {

// Same fragment lookup for platform fragments when the activity is not a FragmentActivity.
`glide` .fragmentsByView.clear()
val `manager` : android.app.FragmentManager = `context`.fragmentManager
`glide` .collectFragments(`manager`, `glide`.fragmentsByView)
val `view2` : View = `context`.findViewById<View>(`android`.R.id.content)
                        var `fragment2` : android.app.Fragment? = null
                        var `view3` : View = `view`
                        while (`fragment2` == null && `view3`  != `view2` ) {
                            `fragment2` = `glide`
                                .fragmentsByView.get(`view3`)
                            if (`fragment2` == null && `view3` .parent is View) {
                                `view3`  = `view3`.parent as View
                            } else {
                                break
                            }
                        }

                        `glide` .fragmentsByView.clear()
                        if ((`fragment2` == null)) {
                            `temporary`  = `glide`
                        .forActivity(`context` )
                        } else {
                            // A platform fragment without an activity cannot scope a load, so this
                            // throws IllegalArgumentException.
                            if (`fragment2` .activity == null) {
                                throw IllegalArgumentException(
                                    "You cannot start a load on a fragment before it is attached")
                            }
                            if (!ThreadChecks.isOnBackgroundThread()) {
                                if (`fragment2` .activity != null) {
                                    `glide` .frameWaiter.register(`fragment2`.activity)
                                }
                                val `childFragmentManager2` : android.app.FragmentManager = `fragment2`
                                    .childFragmentManager
                                `temporary`  = `glide`
                            .forFragment(`fragment2` .activity , `childFragmentManager2` , `fragment2`
                                    , `fragment2` .isVisible)
                            } else {
                                `temporary`  = `glide`
                            .forApplication(`fragment2` .activity.applicationContext)
                            }
                        }
                    }
                } else {
                    // The context does not lead to an activity, so only the application scope is
                    // left.
                    `temporary`  = `glide` .forApplication(`view` .context.applicationContext)
                }
            }

            Objects.requireNonNull(`temporary`)
            // Built on the chosen manager so the load shares its scope and context.
            val `requestBuilder` : RequestBuilder<Drawable> = RequestBuilder<Drawable>(
                `temporary`.glide, `temporary`, Drawable::class.java, `temporary`.context)
                .load(`url`)
                .x(`requestListener`)

            Objects.requireNonNull(`requestBuilder`)
            // Target setup below needs the main thread and is checked here, after the manager was
            // chosen.
            ThreadChecks.assertMainThread()
            // Without an explicit transformation, pick one that matches the view's scale type.
            val `request` : BaseRequestOptions<*> = if (!BaseRequestOptions.isSet(
                    `requestBuilder` .fields , 2048) && `requestBuilder` .n && `view` .scaleType
                != null) {
    // FIT_START, FIT_END and FIT_CENTER all get fit-center, FIT_XY gets center-inside, and
    // CENTER_CROP gets center-crop without setting y. Each works on a clone, so requestBuilder
    // keeps its own options. Other scale types leave the builder unchanged.
    if ((!`view` .scaleType.equals(ImageView.ScaleType.FIT_START))) {
        if ((!`view` .scaleType.equals(ImageView.ScaleType.FIT_END))) {
            if (`view` .scaleType.equals(ImageView.ScaleType.CENTER_INSIDE)) {
                `requestBuilder`.clone().f(DownsampleStrategy.b, CenterInsideTransform())
                    .also{ it.y = true }
            } else if (`view` .scaleType.equals(ImageView.ScaleType.FIT_CENTER)) {
                `requestBuilder`.clone().f(DownsampleStrategy.a, FitCenterTransform())
                    .also{ it.y = true }
            } else if (`view` .scaleType.equals(ImageView.ScaleType.FIT_XY)) {
                `requestBuilder`.clone().f(DownsampleStrategy.b, CenterInsideTransform())
                    .also{ it.y = true }
            } else if (`view` .scaleType.equals(ImageView.ScaleType.CENTER_CROP)) {
                `requestBuilder`.clone().f(DownsampleStrategy.c, CenterCropTransform())
            } else {
                `requestBuilder`
            }
        } else {
            `requestBuilder`.clone().f(DownsampleStrategy.a, FitCenterTransform())
                .also{ it.y = true }
        }
    } else {
        `requestBuilder`.clone().f(DownsampleStrategy.a, FitCenterTransform())
            .also{ it.y = true }
    }
} else {
    `requestBuilder`
}

val `glideContext` : GlideContext = `requestBuilder`.glideContext
            Objects.requireNonNull(`glideContext`.c)
            // An exact Bitmap transcode class gets a bitmap target and any Drawable subtype a
            // drawable target; anything else throws. This builder is made for Drawable, so the
            // drawable target is used.
            val `bitmapImageViewTarget` : ImageTarget = if ((Bitmap::class.java
                        == `requestBuilder`.transcodeClass)) BitmapImageTarget(`view`) else if (
                Drawable::class.java.isAssignableFrom(`requestBuilder`.transcodeClass)) DrawableImageTarget(
                `view`) else throw IllegalArgumentException(
                "Unhandled class: " + `requestBuilder`.transcodeClass + ", try .as*(Class).transcode(ResourceTranscoder)"
            )
            // Completion callbacks are delivered through the main-thread executor.
            `requestBuilder`.into(`bitmapImageViewTarget`, null , `request` , CallbackExecutors.mainThread)
    }
