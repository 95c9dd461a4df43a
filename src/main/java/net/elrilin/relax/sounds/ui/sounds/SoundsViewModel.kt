/*
 * Publishes the sounds of one category to the UI through the sounds LiveData. loadSounds starts a
 * collector on viewModelScope that sets sounds from each emitted result of
 * ObserveSoundsByCategoryUseCase. Results where getOrNull yields null are skipped, so the previous
 * list stays shown.
 */
package net.elrilin.relax.sounds.ui.sounds

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core.getOrNull
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import net.elrilin.relax.sounds.domain.models.Sound
import net.elrilin.relax.sounds.domain.sounds.ObserveSoundsByCategoryUseCase
import net.elrilin.relax.sounds.utils.coroutines.safeLaunch

@HiltViewModel
internal class SoundsViewModel @Inject constructor(
    private val loadSoundsUseCase: ObserveSoundsByCategoryUseCase
): ViewModel() {

    val sounds = MutableLiveData<List<Sound>>()

    fun loadSounds(soundCategoryId: Long) {
        viewModelScope.safeLaunch {
            loadSoundsUseCase(soundCategoryId).collect {
                // setValue must run on the main thread, so the collector has to resume there.
                it.getOrNull()?.let(sounds::setValue)
            }
        }
    }
}
