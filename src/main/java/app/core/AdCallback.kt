package app.core

import android.view.View
import net.elrilin.relax.sounds.ui.main.MainActivity

/** The main screen's banner listener: a loaded banner shows in the ad container. */
class AdCallback(private val activity: MainActivity) : AdEventListener {

    override fun onAdLoaded(ad: Any?) {
        activity.binding.adContainer.visibility = View.VISIBLE
    }
}
