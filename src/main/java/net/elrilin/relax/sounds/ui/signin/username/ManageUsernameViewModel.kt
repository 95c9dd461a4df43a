/*
 * Fetches a suggested unique username into LiveData, then creates the account with whatever
 * `username` holds and reports progress through `results`. Call `getUniqueUsername` (or set
 * `username`) before `createUsername`, because a null username makes creation do nothing. On
 * success, creation also runs the mix-publishing and after-create use cases before the final state
 * is emitted.
 */
package net.elrilin.relax.sounds.ui.signin.username

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core.ListState
import app.core.Log2
import app.core.SyncUseCase
import app.core.getOrNull
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import net.elrilin.relax.sounds.domain.community.GetUniqueUsernameUseCase
import net.elrilin.relax.sounds.domain.community.MakeAllMyMixesPublicUseCase
import net.elrilin.relax.sounds.domain.signin.CreateUserUseCase
import net.elrilin.relax.sounds.utils.coroutines.safeLaunch

class ManageUsernameViewModel(private val getUniqueUsernameUseCase: GetUniqueUsernameUseCase, private val createUserUseCase: CreateUserUseCase, private val makeAllMyMixesPublicUseCase: MakeAllMyMixesPublicUseCase, private val afterCreateUseCase: SyncUseCase): ViewModel() {
    @JvmField
    val loading = MutableLiveData<Boolean>()
    @JvmField
    val username = MutableLiveData<String>()

    /**
     * Starts as null, so `resultsFlow` collectors see nothing until `createUsername` first emits.
     */
    val results: MutableStateFlow<ListState<Unit>?> = MutableStateFlow(null)
    val resultsFlow = results.filterNotNull()

    fun getUniqueUsername() {
        safeLaunch(viewModelScope = viewModelScope) {
            loading.value = true
            // If the use case fails, `getOrNull` gives null, so `username` becomes null and a
            // later `createUsername` returns early.
            username.value = getUniqueUsernameUseCase(Unit).getOrNull()?.toString()
            loading.value = false
            Log2.log("[user] got ${username.value}")
        }
    }

    fun createUsername() {
        safeLaunch(viewModelScope = viewModelScope) {
            // With no username, nothing is emitted and `results` keeps its previous value.
            val newUsername = username.value ?: return@safeLaunch

            results.emit(ListState.Loading)

            val result = createUserUseCase(newUsername)
            // The follow-up calls run only on a `Loaded` result, and `result` is emitted after
            // them, so observers see success only once both have returned.
            if(result is ListState.Loaded<*>) {
                makeAllMyMixesPublicUseCase(true)
                afterCreateUseCase(Unit)
            }

            results.emit(result)
        }
    }
}
