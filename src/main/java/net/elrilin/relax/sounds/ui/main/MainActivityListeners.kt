package net.elrilin.relax.sounds.ui.main

import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import app.core.AdBinding
import app.core.AdEventListener
import app.core.displayName
import com.google.android.material.bottomsheet.BottomSheetBehavior
import net.elrilin.ads.admob.AdMobFactory
import net.elrilin.musicplayer.utils.PlayerState
import net.elrilin.relax.sounds.domain.models.Mix

/** The mixer bar (kind 1) and the player bar (kind 0) both open the mixer sheet. */
@Suppress("UNUSED_PARAMETER")
fun ClickListener(activity: MainActivity, kind: Int): View.OnClickListener = View.OnClickListener {
    activity.bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
}

/** The play button plays the mixer. */
fun FabClickListener(activity: MainActivity): View.OnClickListener = View.OnClickListener {
    activity.playMixer()
}

/** The retry button loads the banner ad again. */
fun RetryClickHandler(activity: MainActivity): View.OnClickListener = View.OnClickListener {
    activity.setupBannerAd()
}

/** Each change of the shown screen updates whether the mixer shows. */
@Suppress("UNUSED_PARAMETER")
fun BackStackListener(fragmentManager: FragmentManager, activity: MainActivity): FragmentManager.OnBackStackChangedListener =
    FragmentManager.OnBackStackChangedListener {
        activity.updateMixerVisibility()
    }

/** The player bar shows the name of the mix in the mixer. */
fun MixObserver(activity: MainActivity): Observer<Mix?> = Observer { mix ->
    val name = mix?.displayName(activity)
    activity.binding.playerBar.titleText.text = name
    activity.binding.playerBar.subtitleText.text = name
}

/** The now-playing view hides when the player stops playing. */
fun ScreenObserver(activity: MainActivity): Observer<PlayerState> = Observer { state ->
    if (state != PlayerState.PLAYING) {
        activity.binding.playerBar.nowPlayingLayout.visibility = View.GONE
    }
}

/** The sleep timer's remaining time shows on the player bar while it runs. */
fun PlaybackObserver(activity: MainActivity): Observer<Long> = Observer { remainingMillis ->
    val running = remainingMillis > 0
    activity.binding.playerBar.timerText.visibility = if (running) View.VISIBLE else View.GONE
    activity.binding.playerBar.imgSetTimer.visibility = if (running) View.GONE else View.VISIBLE
    if (running) {
        val seconds = remainingMillis / 1000
        activity.binding.playerBar.timerText.text = String.format("%d:%02d", seconds / 60, seconds % 60)
    }
}

/** The banner request that waits in the ad factory's queue until the factory is ready. */
fun CallbackTask(factory: AdMobFactory, config: AdBinding, listener: AdEventListener): Runnable = Runnable {
    AdMobFactory.createBannerAd(factory, config, listener)
}
