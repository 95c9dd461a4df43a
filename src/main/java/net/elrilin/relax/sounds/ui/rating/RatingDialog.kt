/*
 * Shows a rating prompt that can't be cancelled, with the launcher icon, the first-step title and
 * two buttons. The positive button's clicks go to RetryClickHandler and the negative button's to
 * ClickRouter, and both handlers are given this dialog.
 */
package net.elrilin.relax.sounds.ui.rating

import android.app.Dialog
import android.os.Bundle
import android.view.View
import app.core.BaseDialogFragment
import app.core.ClickRouter
import app.core.RetryClickHandler
import app.core.viewBinding
import net.elrilin.relax.sounds.R
import net.elrilin.relax.sounds.databinding.DialogRatingBinding

class RatingDialog : BaseDialogFragment(R.layout.dialog_rating) {

    internal val binding by viewBinding(DialogRatingBinding::bind)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        // Set before the dialog is built, so back presses and touches outside don't dismiss it and
        // the user has to choose one of the two buttons.
        setCancelable(false)
        val dialog = super.onCreateDialog(savedInstanceState)

        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding) {

            image.setImageResource(R.mipmap.ic_launcher)

            title.setText(R.string.rating_step1_title)

            btnPositive.setText(R.string.rating_step1_btn_positive)
            btnNegative.setText(R.string.rating_step1_btn_negative)

            // Both handlers receive the dialog itself, so they can act on it when a button is
            // pressed.
            btnPositive.setOnClickListener(RetryClickHandler(this@RatingDialog))
            btnNegative.setOnClickListener(ClickRouter(this@RatingDialog))

        }
    }

    companion object
}
