package net.elrilin.relax.sounds.ui.settings

import androidx.lifecycle.ViewModel
import app.core.AccountAuth
import app.core.ThemeUseCaseWrapper
import net.elrilin.relax.sounds.domain.signin.DeleteAccountUseCase
import net.elrilin.relax.sounds.domain.signin.SignOutUseCase

class SettingsViewModel(
    private val signOutUseCase: SignOutUseCase,
    private val deleteAccountUseCase: DeleteAccountUseCase,
    private val accountAuth: AccountAuth,
    private val themeUseCase: ThemeUseCaseWrapper,
) : ViewModel() {

    suspend fun signOut() = signOutUseCase(Unit)

    suspend fun deleteAccount() = deleteAccountUseCase(Unit)

    /**
     * If reauthenticate throws, the delete call is never reached, so the account stays in place.
     */
    suspend fun deleteAccountWithEmail(password: String) {
        accountAuth.reauthenticate(password)
        deleteAccountUseCase(Unit)
    }


    suspend fun applyTheme(theme: String) {
        themeUseCase(theme)
    }

}
