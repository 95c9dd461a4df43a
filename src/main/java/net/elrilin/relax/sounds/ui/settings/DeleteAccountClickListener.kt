/*
 * Answers the confirm button of the account-deletion dialog by sign-in provider. Facebook and
 * Google accounts start their deletion on the fragment's lifecycle scope, and any other provider
 * gets a password prompt whose entry goes to PasswordDialogCallback.
 */
package net.elrilin.relax.sounds.ui.settings

import android.content.DialogInterface
import android.text.InputType
import androidx.lifecycle.lifecycleScope
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.input.input
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import net.elrilin.relax.sounds.R
import net.elrilin.relax.sounds.utils.coroutines.safeLaunch

class DeleteAccountClickListener(val fragment: SettingsFragment) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        val providerId = fragment.authManager.getProviderId()
        // The provider id is matched against exact strings, so a null or any unmatched id falls
        // through to the password prompt.
        if (providerId == "facebook.com") {
            fragment.lifecycleScope.safeLaunch { fragment.deleteAccountWithFacebook() }
        } else if (providerId == "google.com") {
            fragment.lifecycleScope.safeLaunch { fragment.deleteAccountWithGoogle() }
        } else {
            // Email accounts have to confirm the deletion with their password
            MaterialDialog(fragment.requireContext())
                .lifecycleOwner(fragment.viewLifecycleOwner)
                .message(R.string.delete_account_write_password)
                .positiveButton(R.string.delete)
                .negativeButton(R.string.cancel)
                .input(
                    inputType = InputType.TYPE_TEXT_VARIATION_PASSWORD,
                    waitForPositiveButton = true,
                    allowEmpty = false,
                    callback = PasswordDialogCallback(fragment)
                )
                .show()
        }
        // The first dialog closes in every branch once the work has started; the launched
        // coroutine and the new dialog carry on without it.
        dialog.dismiss()
    }
}
