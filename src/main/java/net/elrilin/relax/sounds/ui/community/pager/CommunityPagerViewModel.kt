/*
 * Loads the community tab categories once, when the view model is created, and publishes them
 * through a LiveData; session members are forwarded to the given session delegate.
 */
package net.elrilin.relax.sounds.ui.community.pager

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core.CommunityTabCategory
import app.core.ListState
import app.core.LoadCommunityTabsUseCase
import app.core.UserSessionDelegate
import net.elrilin.relax.sounds.utils.coroutines.safeLaunch

class CommunityPagerViewModel(
    userSession: UserSessionDelegate,
    loadCommunityMixTabCategoriesUseCase: LoadCommunityTabsUseCase
) :
    ViewModel(), UserSessionDelegate by userSession {

    val tabCategories = MutableLiveData<List<CommunityTabCategory>>()

    init {
        safeLaunch(viewModelScope) {
            val tabCategories = loadCommunityMixTabCategoriesUseCase(Unit)
            // Any state other than Loaded leaves the LiveData without a value, so observers
            // receive nothing.
            if (tabCategories is ListState.Loaded) {
                this@CommunityPagerViewModel.tabCategories.value = tabCategories.data
            }
        }
    }

}
