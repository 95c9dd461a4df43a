/*
 * Starts two independent loads when constructed: the mix tab categories, and a boolean flag from
 * CommunityMaintenanceUseCase. Each result is published only when its use case returns
 * ListState.Loaded, and any other state leaves that LiveData without a value. Session members are
 * delegated to the injected UserSessionDelegate.
 */
package net.elrilin.relax.sounds.ui.mixes.pager

import androidx.hilt.lifecycle.ViewModelInject
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core.CommunityMaintenanceUseCase
import app.core.ListState
import app.core.MixTabCategory
import app.core.UserSessionDelegate
import net.elrilin.relax.sounds.domain.mixes.LoadMixTabCategoriesUseCase
import net.elrilin.relax.sounds.utils.coroutines.safeLaunch

class MixesPagerViewModel @ViewModelInject constructor(
    userSessionDelegate: UserSessionDelegate,
    private val loadTabCategoriesUseCase: LoadMixTabCategoriesUseCase,
    private val loadFlagUseCase: CommunityMaintenanceUseCase,
) : ViewModel(), UserSessionDelegate by userSessionDelegate {
    private val flagLiveData: MutableLiveData<Boolean> = MutableLiveData()
    val flag: LiveData<Boolean> = flagLiveData

    private val tabCategoriesLiveData = MutableLiveData<List<MixTabCategory>>()
    val tabCategories: LiveData<List<MixTabCategory>> = tabCategoriesLiveData

    /**
     * This is set once both loads are launched, not when they finish, so true does not mean data
     * has arrived.
     */
    var initialized = false

    init {
        viewModelScope.safeLaunch {
            (loadTabCategoriesUseCase(Unit) as? ListState.Loaded)?.let {
                tabCategoriesLiveData.value = it.data
            }
        }

        viewModelScope.safeLaunch {
            (loadFlagUseCase(Unit) as? ListState.Loaded)?.let {
                // The Loaded payload is cast, so a non-Boolean value throws ClassCastException.
                flagLiveData.value = it.data as Boolean
            }
        }
        initialized = true

    }
}
