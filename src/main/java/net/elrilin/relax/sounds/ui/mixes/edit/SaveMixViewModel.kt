/*
 * Holds the save-mix form as LiveData fields that the dialog's layout binds to, fills them from an
 * existing mix, and turns them into a Mix for saving. Categories load in init and mix details in
 * loadMix on separate coroutines, so either can finish first. Both paths call
 * selectLoadedCategory, and the call made once both are present picks the category. saveMix
 * publishes Loading and then the use case's result through saveState, which the dialog reads as
 * saveResult.
 */
package net.elrilin.relax.sounds.ui.mixes.edit

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.core.ListState
import app.core.MixCategory
import app.core.UserSessionDelegate
import app.core.getOrNull
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import net.elrilin.relax.sounds.domain.mixes.LoadMixCategoriesUseCase
import net.elrilin.relax.sounds.domain.mixes.LoadMixDetailsUseCase
import net.elrilin.relax.sounds.domain.mixes.SaveMixUseCase
import net.elrilin.relax.sounds.domain.models.Mix
import net.elrilin.relax.sounds.domain.models.Sound
import net.elrilin.relax.sounds.utils.coroutines.safeLaunch

@HiltViewModel
class SaveMixViewModel @Inject constructor(
    loadMixCategoriesUseCase: LoadMixCategoriesUseCase,
    private val loadMixDetailsUseCase: LoadMixDetailsUseCase,
    private val saveMixUseCase: SaveMixUseCase,
    private val userSession: UserSessionDelegate
) : ViewModel(), UserSessionDelegate by userSession {

    /**
     * isSignedInFlow comes from the delegated UserSessionDelegate, whose members this class
     * exposes through the by clause.
     */
    val isLoggedIn = isSignedInFlow.asLiveData()

    val mixName = MutableLiveData<String>()
    val selectedCategory = MutableLiveData<MixCategory>()
    val imageUrl = MutableLiveData<String>()
    val durationMillis = MutableLiveData<Long>()
    /**
     * Default for a new mix; saveMix falls back to the same 100 when the value is null.
     */
    val order = MutableLiveData<Long>().apply { value = 100L }
    val isPro = MutableLiveData<Boolean>()
    val isPublic = MutableLiveData<Boolean>().apply { value = true }
    val categories = MutableLiveData<List<MixCategory>>()
    /**
     * Category key of the loaded mix, kept so the category can be matched when the list arrives;
     * null until loadMix finds a mix.
     */
    private var loadedCategoryKey: String? = null

    init {
        viewModelScope.safeLaunch {
            loadMixCategoriesUseCase(Unit).getOrNull()?.let {
                categories.value = it
                // Keeps a category that is already selected instead of replacing it.
                if (selectedCategory.value == null) selectLoadedCategory()
            }
        }
    }

    /** Selects the category of the loaded mix, once both the mix and the categories are there. */
    private fun selectLoadedCategory() {
        categories.value
            ?.firstOrNull { it.key == loadedCategoryKey }
            ?.let { category -> selectedCategory.value = category }
    }

    val saveState = MutableLiveData<ListState<Unit>>()
    val saveResult: LiveData<ListState<Unit>> = saveState

    fun loadMix(mixId: Long) {
        // Ids of 0 or below load nothing, leaving the new-mix defaults in place.
        if (mixId > 0) {
            viewModelScope.safeLaunch {
                loadMixDetailsUseCase(mixId).getOrNull()?.let { mix ->
                    loadedCategoryKey = mix.categoryTitleKey
                    selectLoadedCategory()

                    mixName.value = mix.customName!!
                    durationMillis.value = mix.durationMilliseconds
                    order.value = mix.order
                    isPro.value = mix.isPro
                    isPublic.value = mix.isPublic
                    // A mix without an image gets an empty URL here.
                    imageUrl.value = mix.imageUrl ?: ""
                }
            }
        }
    }

    /**
     * Runs asynchronously; callers read the outcome from saveResult. Returns at once while the
     * last published state is Loading.
     */
    fun saveMix(mixId: Long, sounds: List<Sound>?) {
        // A save is already in progress
        if (saveResult.value is ListState.Loading) return

        viewModelScope.safeLaunch {
            saveState.value = ListState.Loading

            // Both name fields get the same trimmed text, e.g. "  Rain " becomes "Rain"; a missing
            // name gives an empty string.
            val customName = mixName.value?.trim() ?: ""
            val title = mixName.value?.trim() ?: ""

            // The id passed in is kept, so a new dialog's 0 goes to the use case as is; fields the
            // form does not hold are null, empty or fixed.
            val mix = Mix(
                id = mixId,
                imageUrl = imageUrl.value,
                isPro = isPro.value ?: false,
                titleKey = title,
                customName = customName,
                categoryId = selectedCategory.value?.id,
                categoryTitleKey = selectedCategory.value?.key,
                descriptionKey = null,
                isCustom = true,
                alarmTime = null,
                flags = null,
                sounds = sounds ?: emptyList(),
                durationMilliseconds = durationMillis.value ?: 0,
                order = order.value ?: 100,
                demandModuleNames = emptyList(),
                isPublic = isPublic.value ?: false,
                userId = null,
                username = null,
                isMyMix = true,
                systemId = null
            )

            val result = saveMixUseCase(mix)
            // The dialog shows an Error as the same-name message and closes on Loaded.
            saveState.value = result
        }
    }
}
