/*
 * Holds the email and the state of a password-reset request as flows. sendPasswordResetEmail emits
 * Loading, calls the use case with the current email, then emits the state it returns.
 */
package net.elrilin.relax.sounds.ui.signin.forgot

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core.ListState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import net.elrilin.relax.sounds.domain.signin.SendPasswordResetEmailUseCase
import net.elrilin.relax.sounds.utils.coroutines.safeLaunch

class ForgotPasswordViewModel(
    private val resetEmailUseCase: SendPasswordResetEmailUseCase
) : ViewModel() {

    var email = MutableStateFlow<String?>(null)

    /**
     * Starting at null keeps uiState silent until the first request.
     */
    val resetState = MutableStateFlow<ListState<Unit>?>(null)

    val uiState = resetState
        .filterNotNull()


    fun sendPasswordResetEmail() {
        // ignore repeated requests while one is still running
        if (resetState.value !is ListState.Loading) {
            viewModelScope.safeLaunch {
                // Loading is set before the use case runs, so the guard above rejects calls made
                // while it is in progress. The returned state then replaces it.
                resetState.emit(ListState.Loading)
                val result = resetEmailUseCase(email.value)
                resetState.emit(result)
            }
        }
    }
}
