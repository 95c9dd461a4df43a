/*
 * Holds the hour and minute values for the custom timer dialog. Both start at 5 and are replaced
 * by the stored pair once loading returns a result. saveTime writes them back as whole numbers.
 * Timer calls go to the injected mixer delegate, which the class implements by delegation and also
 * exposes directly.
 */
package net.elrilin.relax.sounds.ui.mixer.timer

import androidx.hilt.lifecycle.ViewModelInject
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core.LoadCustomTimerTimeUseCase
import app.core.MixerViewModelDelegate
import app.core.SaveTimeUseCase
import app.core.getOrNull
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.MutableStateFlow
import net.elrilin.relax.sounds.utils.coroutines.safeLaunch

class CustomTimerViewModel @ViewModelInject constructor(
        loadCustomTimerTimeUseCase: LoadCustomTimerTimeUseCase,
        private val saveTimeUseCase: SaveTimeUseCase,
        val mixerViewModelDelegate: MixerViewModelDelegate) : ViewModel(),
        MixerViewModelDelegate by mixerViewModelDelegate {

    /**
     * Exposed as a plain field so generated binding code can reach it.
     */
    @JvmField
    val hours = MutableStateFlow(5f)
    @JvmField
    val minutes = MutableStateFlow(5f)

    init {
        viewModelScope.safeLaunch {
            loadCustomTimerTimeUseCase(Unit).getOrNull()?.let {
                hours.value = it.first.toFloat()
                minutes.value = it.second.toFloat()
            }
        }
    }

    // Runs outside the view model scope so the save outlives the dismissed dialog
    fun saveTime() {
        GlobalScope.safeLaunch {
            // toLong drops the fraction, so 2.7 hours is saved as 2.
            saveTimeUseCase(Pair(hours.value.toLong(), minutes.value.toLong()))
        }
    }
}
