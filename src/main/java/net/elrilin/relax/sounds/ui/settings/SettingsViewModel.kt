/*
 * Forwards settings-screen actions to injected use cases. signOut, applyTheme and
 * deleteAccountWithEmail run in viewModelScope through safeLaunch, while deleteAccount suspends
 * and hands the use case result back to its caller.
 */
package net.elrilin.relax.sounds.ui.settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core.AccountAuth
import app.core.ThemeUseCaseWrapper
import net.elrilin.relax.sounds.domain.signin.DeleteAccountUseCase
import net.elrilin.relax.sounds.domain.signin.SignOutUseCase
import net.elrilin.relax.sounds.utils.coroutines.safeLaunch

class SettingsViewModel(
    private val signOutUseCase: SignOutUseCase,
    private val deleteAccountUseCase: DeleteAccountUseCase,
    private val accountAuth: AccountAuth,
    private val themeUseCase: ThemeUseCaseWrapper,
) : ViewModel() {

    fun signOut() = viewModelScope.safeLaunch { signOutUseCase(Unit) }

    suspend fun deleteAccount() = deleteAccountUseCase(Unit)

    fun deleteAccountWithEmail(password: String) = viewModelScope.safeLaunch {
        // Reauthentication runs before deletion in the same coroutine, so deletion is reached only
        // if reauthenticate returns without throwing.
        accountAuth.reauthenticate(password)
        deleteAccountUseCase(Unit)
    }


    fun applyTheme(theme: String) = viewModelScope.safeLaunch {
        themeUseCase(theme)
    }

}
