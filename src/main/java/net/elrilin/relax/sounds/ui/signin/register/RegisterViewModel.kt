/*
 * Holds the sign-up email and password as state flows and runs the create-user use case on
 * request, publishing progress and result through authResultFlow. The state starts as null and is
 * filtered out, so collectors see nothing until register() first emits Loading.
 */
package net.elrilin.relax.sounds.ui.signin.register

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core.ListState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import net.elrilin.relax.sounds.domain.signin.CreateUserWithEmailAndPasswordUseCase
import net.elrilin.relax.sounds.utils.coroutines.safeLaunch

internal class RegisterViewModel(
    private val createUserUseCase: CreateUserWithEmailAndPasswordUseCase
) : ViewModel() {
    var email = MutableStateFlow<String?>(null)
    var password = MutableStateFlow<String?>(null)

    private val authState = MutableStateFlow<ListState<Unit>?>(null)
    val authResultFlow = authState.filterNotNull()

    fun register() {
        // Ignore repeated requests while a registration is still running
        if (authState.value is ListState.Loading) return

        viewModelScope.safeLaunch {
            authState.emit(ListState.Loading)
            // Either value may still be null here; it is passed to the use case unchanged.
            val result = createUserUseCase(Pair(email.value, password.value))
            authState.emit(result)
        }
    }
}
