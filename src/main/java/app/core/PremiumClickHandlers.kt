package app.core

import android.content.Intent
import android.graphics.Color
import android.content.res.ColorStateList
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import java.io.File
import net.elrilin.relax.sounds.R
import net.elrilin.relax.sounds.domain.trial.PremiumTrialScreenStyles
import net.elrilin.relax.sounds.ui.purchases.PurchasesActivity
import net.elrilin.relax.sounds.ui.rating.RatingDialog
import net.elrilin.relax.sounds.ui.settings.SettingsFragment
import net.elrilin.relax.sounds.ui.trial.PremiumTrialDialog

/*
 * The click handlers and observers of the rating dialog, the trial offer and settings, one function
 * per owner: callers write RetryClickHandler(this) / LiveDataObserver(this) as if these were
 * classes (the shared router classes of the same names serve other screens).
 */

/** Rating, first step: the user likes the app, so the store page opens. */
fun RetryClickHandler(dialog: RatingDialog): View.OnClickListener = View.OnClickListener {
    AppUtils.openInBrowser(dialog.requireContext(), dialog.requireArguments().getString("storeUrl"))
    dialog.dismiss()
}

/** Rating, first step: the user does not like it, so the dialog turns to the "give opinion" step. */
fun ClickRouter(dialog: RatingDialog): View.OnClickListener = View.OnClickListener {
    with(dialog.binding) {
        title.setText(R.string.rating_give_opinion_title)
        image.setImageResource(R.drawable.ic_man)
        btnPositive.setText(R.string.rating_give_opinion_btn_positive)
        btnNegative.setText(R.string.rating_give_opinion_btn_negative)
        messageTxt.setText(R.string.rating_give_opinion_message)
        messageTxt.setTextColor(ContextCompat.getColor(messageTxt.context, R.color.gnt_gray))
        messageTxt.visibility = View.VISIBLE
        // Second step: feedback goes by email; the other button only closes the dialog.
        btnPositive.setOnClickListener {
            AppUtils.sendFeedbackEmail(dialog.requireContext())
            dialog.dismiss()
        }
        btnNegative.setOnClickListener { dialog.dismiss() }
    }
}

/** Closes the trial offer by navigating up, when a NavController is found. */
fun CloseClickHandler(dialog: PremiumTrialDialog): View.OnClickListener = View.OnClickListener {
    AppUtils.findNavControllerOrNull(dialog)?.navigateUp()
}

/** The premium button of the trial offer opens the purchase screen. */
fun RetryClickHandler(dialog: PremiumTrialDialog): View.OnClickListener = View.OnClickListener {
    dialog.startActivity(Intent(dialog.requireContext(), PurchasesActivity::class.java))
}

/**
 * The reward button: the first click loads the rewarded ad (the button waits behind the progress
 * until the ad answers), a click on a loaded ad shows it.
 */
fun ViewClickHandler(dialog: PremiumTrialDialog): View.OnClickListener = View.OnClickListener {
    val ad = dialog.rewardedAd
    if (ad != null) {
        ad.showAd()
    } else {
        dialog.binding.btnRewardAd.visibility = View.GONE
        dialog.binding.progress.visibility = View.VISIBLE
        val activity = dialog.requireActivity()
        val adBinding = AdBinding.Builder(dialog).setActivityRef(activity).build()
        dialog.rewardedAd = dialog.adManager.rewardedAd(adBinding, dialog)
    }
}

/** Paints the trial offer in the styles from remote config. */
fun LiveDataObserver(dialog: PremiumTrialDialog): Observer<PremiumTrialScreenStyles> = Observer { styles ->
    with(dialog.binding) {
        root.setBackgroundColor(Color.parseColor(styles.backgroundColor))
        txtTrialTitle.setTextColor(Color.parseColor(styles.textColor))
        btnPremium.backgroundTintList = ColorStateList.valueOf(Color.parseColor(styles.premiumButtonBgColor))
        btnPremium.setTextColor(Color.parseColor(styles.premiumButtonTextColor))
        btnRewardAd.backgroundTintList = ColorStateList.valueOf(Color.parseColor(styles.trialButtonBgColor))
        btnRewardAd.setTextColor(Color.parseColor(styles.trialButtonTextColor))
    }
}

/** Once the trial runs, the offer closes. */
fun TrialStateObserver(dialog: PremiumTrialDialog): Observer<ListState.Loaded<Boolean>> = Observer { state ->
    if (state.data) {
        dialog.dismiss()
    }
}

/** The reward button shows only while trials are left. */
fun HasTrialsObserver(dialog: PremiumTrialDialog): Observer<Int> = Observer { count ->
    dialog.binding.btnRewardAd.visibility = if (count > 0) View.VISIBLE else View.GONE
}

/** Debug export: writes every mix, one a line, to a file in the app's storage. */
fun LiveDataObserver(fragment: SettingsFragment): Observer<List<Any>> = Observer { mixes ->
    val file = File(fragment.requireContext().getExternalFilesDir(null), "mixes_export.txt")
    file.writeText(mixes.joinToString("\n"))
}
