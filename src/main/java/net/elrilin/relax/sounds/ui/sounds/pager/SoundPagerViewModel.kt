/*
 * Loads the sound categories once, when the ViewModel is created, and publishes them through
 * categories.
 */
package net.elrilin.relax.sounds.ui.sounds.pager

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core.ListState
import app.core.SoundCategory
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import net.elrilin.relax.sounds.domain.sounds.LoadSoundCategoriesUseCase
import net.elrilin.relax.sounds.utils.coroutines.safeLaunch

@HiltViewModel
class SoundPagerViewModel @Inject constructor(
    private val loadSoundCategoriesUseCase: LoadSoundCategoriesUseCase
) : ViewModel() {

    val categories = MutableLiveData<List<SoundCategory>>()

    /**
     * Because loading happens in init, it runs once per ViewModel instance, and a fragment that is
     * recreated against the same instance reuses the list.
     */
    init {
        viewModelScope.safeLaunch {
            (loadSoundCategoriesUseCase(Unit) as? ListState.Loaded)?.let {
                // Only a ListState.Loaded result reaches categories, and any other state leaves it
                // unset.
                categories.setValue(it.value)
            }
        }
    }
}
