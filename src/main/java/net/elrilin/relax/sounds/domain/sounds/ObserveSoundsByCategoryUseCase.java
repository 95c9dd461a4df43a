/*
 * Turns a category id into one stream of sound lists. The stream is fed by three sources: the
 * installed on-demand modules, that category's rows from the sound DAO, and the mixer's mixes.
 * SoundsCombiner, built with the preferences, rebuilds the list from the latest value of each
 * source. The four collaborators are checked non-null and then kept in final fields for every call
 * to execute.
 */
package net.elrilin.relax.sounds.domain.sounds;

import kotlinx.coroutines.CoroutineDispatcher;

import net.elrilin.relax.sounds.data.repositories.MixerRepository;
import net.elrilin.relax.sounds.utils.coroutines.FlowUseCase;

import java.util.List;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlin.jvm.internal.Intrinsics;
import app.core.ListState;
import app.core.OnDemandModulesManager;
import app.core.Preferences;
import app.core.SoundRepository;
import net.elrilin.relax.sounds.domain.models.Sound;

/**
 * For one category id, follows the installed on-demand modules, the sounds of that category and
 * the mixer's players, and emits what SoundsCombiner builds from them.
 */
public class ObserveSoundsByCategoryUseCase extends FlowUseCase<Long, List<Sound>> {

    public final SoundRepository repository;
    public final Preferences preferenceStorage;
    public final MixerRepository mixerRepository;
    public final OnDemandModulesManager onDemandModulesManager;

    public ObserveSoundsByCategoryUseCase(
            SoundRepository repository,
            MixerRepository mixerRepository,
            OnDemandModulesManager onDemandModulesManager,
            Preferences preferenceStorage,
            CoroutineDispatcher coroutineDispatcher) {
        super(coroutineDispatcher);
        Intrinsics.checkNotNullParameter(repository, "repository");
        Intrinsics.checkNotNullParameter(mixerRepository, "mixerRepository");
        Intrinsics.checkNotNullParameter(onDemandModulesManager, "onDemandModulesManager");
        Intrinsics.checkNotNullParameter(preferenceStorage, "preferenceStorage");
        this.repository = repository;
        this.mixerRepository = mixerRepository;
        this.onDemandModulesManager = onDemandModulesManager;
        this.preferenceStorage = preferenceStorage;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Flow<ListState<List<Sound>>> execute(Long parameters) {
        // Unboxing throws a NullPointerException when the parameter is null. The id is fixed for
        // the returned flow, so another category needs another execute call.
        long category = (long) parameters;
        // combine emits nothing until all three flows have emitted at least once. After that it
        // recomputes whenever any one of them emits. The raw Flow casts drop the element types so
        // this generic combine call compiles.
        return FlowKt.combine(
                (Flow) onDemandModulesManager.getInstalledModules(),
                (Flow) repository.getSoundDao().getSoundsByCategory(category),
                (Flow) mixerRepository.observeMixes(),
                new SoundsCombiner(preferenceStorage)
        );
    }
}
