/*
 * Builds one flat list in which each mix category is followed by its mixes that pass visibility,
 * purchase and installed-sound checks. Premium state is read once per call. The installed
 * on-demand modules are fetched again for each category.
 */
package net.elrilin.relax.sounds.domain.alarm

import app.core.AlarmWithState
import app.core.OnDemandModulesManager
import app.core.SoundRepository
import app.core.UserSessionDelegate
import app.core.PurchaseState
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.take
import net.elrilin.relax.sounds.data.repositories.MixRepository
import net.elrilin.relax.sounds.utils.coroutines.SuspendUseCase

class LoadAllMixesByCategoryUseCase(
    private val repository: MixRepository,
    private val soundRepository: SoundRepository,
    private val UserSessionDelegate: UserSessionDelegate,
    dispatcher: CoroutineDispatcher,
    private val onDemandModulesManager: OnDemandModulesManager
) : SuspendUseCase<Unit, List<AlarmWithState>>(dispatcher) {

    override suspend fun execute(params: Unit): List<AlarmWithState> {
        // Read once, so a purchase change during the call only shows up on the next run.
        val isPro = UserSessionDelegate.purchaseState == PurchaseState.Premium
        val categories = repository.getMixCategories()
        return buildList {
            categories.forEach { category ->
                val cat = AlarmWithState.ItemData(category.id, "mix_category_${category.key}")
                // Takes the first emission of the installed-modules flow and suspends until that
                // emission arrives.
                val installedSoundSet = onDemandModulesManager.getInstalledModules()
                    .take(1)
                    .first()
                val mixes = repository.getMixesByCategory(cat.id).filter {
                    // A visible pro mix is dropped when isPro is false. Hidden mixes are always
                    // dropped.
                    val mixVisible = it.mix.isVisible && (!it.mix.isPro || isPro)
                    // Every sound must either need no module (null or empty name) or name a module
                    // in the installed set. A mix with no sounds passes.
                    val soundsInstalled = soundRepository.getSounds(it.mix.id).all { sound ->
                        sound.sound.demandModuleName.isNullOrEmpty() || installedSoundSet.contains(sound.sound.demandModuleName)
                    }
                    mixVisible && soundsInstalled
                }
                // The category header is added even when none of its mixes pass, so empty
                // categories still appear.
                add(cat)
                addAll(mixes.map {
                    AlarmWithState.MixItem(
                        it.mix.id, it.mix.titleKey?.let { "mix_title_${it}" } ?: it.mix.customName ?: "N/A"
                    )
                })
            }
        }
    }

    companion object
}
