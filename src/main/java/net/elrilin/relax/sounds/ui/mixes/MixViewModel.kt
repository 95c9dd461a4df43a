package net.elrilin.relax.sounds.ui.mixes

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.core.Event
import app.core.FavoriteMixAction
import app.core.ListState
import app.core.MixFlowUseCase
import app.core.MixerViewModelDelegate
import app.core.getOrNull
import kotlinx.coroutines.flow.Flow
import net.elrilin.relax.sounds.domain.mixes.DeleteMixUseCase
import net.elrilin.relax.sounds.domain.mixes.MixesFilter
import net.elrilin.relax.sounds.domain.mixes.PagingMixesByCategoryUseCase
import net.elrilin.relax.sounds.domain.mixes.SetFavoriteMixActionUseCase
import net.elrilin.relax.sounds.domain.models.Mix
import net.elrilin.relax.sounds.domain.sharemix.GenerateMixShareUrlUseCase
import net.elrilin.relax.sounds.utils.coroutines.safeLaunch

/**
 * Every MixerViewModelDelegate member not overridden here is forwarded to delegate.
 */
class MixViewModel(
    private val flowUseCase: MixFlowUseCase,
    private val shareMixUseCase: GenerateMixShareUrlUseCase,
    private val deleteMixUseCase: DeleteMixUseCase,
    private val setFavoriteMixUseCase: SetFavoriteMixActionUseCase,
    private val mixRepository: PagingMixesByCategoryUseCase,
    private val delegate: MixerViewModelDelegate,
) : ViewModel(),
    MixerViewModelDelegate by delegate {

    /**
     * Must be assigned (by fetchMixes) before its first read, or access throws.
     */
    lateinit var pagingMixes: Flow<PagingData<Mix>>
    /**
     * The mix of loadMix; not the delegate's currentMix, which is the mix the mixer plays.
     */
    val loadedMix = MutableLiveData<Mix>()
    val shareUrlEvent = MutableLiveData<Event<String>>()

    /**
     * The pages of one tab (arguments mix_category_key and mix_filter of MixesFragment), kept
     * in this view model so a new view gets the pages already loaded.
     */
    fun fetchMixes(categoryId: Long, filter: Long): Flow<PagingData<Mix>> {
        pagingMixes = mixRepository(MixesFilter.of(categoryId, filter)).cachedIn(viewModelScope)
        return pagingMixes
    }

    fun loadMix(mixId: Long) {
        viewModelScope.safeLaunch {
            // Collection lasts until viewModelScope is cancelled, and each call starts another
            // collector.
            flowUseCase(mixId).collect {
                // Results without a value are skipped, so loadedMix keeps the last mix instead of
                // being cleared.
                it.getOrNull()?.let { loadedMix.value = it }
            }
        }
    }

    fun shareMix(mixId: Long) {
        viewModelScope.safeLaunch {
            val shareUrl = shareMixUseCase(mixId)
            // Any state other than Loaded emits nothing, so no share event reaches observers.
            if (shareUrl is ListState.Loaded) {
                shareUrlEvent.value = Event(shareUrl.data)
            }
        }
    }

    fun deleteMix(mixId: Long) {
        viewModelScope.safeLaunch {
            deleteMixUseCase(mixId)
        }
    }

    fun setFavoriteMix(mixId: Long, checked: Boolean) {
        viewModelScope.safeLaunch {
            setFavoriteMixUseCase(FavoriteMixAction(mixId, checked))
        }
    }
}
