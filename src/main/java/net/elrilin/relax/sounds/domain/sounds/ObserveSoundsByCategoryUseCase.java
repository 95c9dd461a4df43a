package net.elrilin.relax.sounds.domain.sounds;

import kotlinx.coroutines.CoroutineDispatcher;

import net.elrilin.relax.sounds.data.repositories.MixerRepository;
import net.elrilin.relax.sounds.utils.coroutines.FlowUseCase;

import app.core.Flow;
import app.core.FlowCombine;
import app.core.Intrinsics;
import app.core.OnDemandModulesManager;
import app.core.Preferences;
import app.core.SoundRepository;

/**
 * For one category id, follows the installed on-demand modules, the sounds of that category and
 * the saved mixes, and emits what the callback builds from them.
 */
public class ObserveSoundsByCategoryUseCase extends FlowUseCase<Long, Object> {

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
    public Flow<Object> execute(Long parameters) {
        // Unboxing throws a NullPointerException when parameters is null; there is no explicit
        // check here.
        long category = (long) parameters;
        // The category is fixed for the returned flow; to observe another category, call execute
        // again.
        return FlowCombine.combine(
                onDemandModulesManager.observeModules(),
                repository.dataSource.getSoundsByCategory(category),
                mixerRepository.getMixes(),
                new ObserveSoundsByCategoryUseCase$execute$1(this, null)
        );
    }
}
