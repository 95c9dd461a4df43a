/*
 * Deletes the account by passing the dialog's entered text, as an email, to the settings
 * fragment's view model.
 */
package net.elrilin.relax.sounds.ui.settings

import com.afollestad.materialdialogs.MaterialDialog

class PasswordDialogCallback(
    private val fragment: SettingsFragment
) : (MaterialDialog, CharSequence) -> Unit {
    override fun invoke(dialog: MaterialDialog, text: CharSequence) {
        fragment.settingsViewModel.deleteAccountWithEmail(text.toString())
    }
}
