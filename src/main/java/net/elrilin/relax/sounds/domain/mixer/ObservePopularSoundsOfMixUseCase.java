package net.elrilin.relax.sounds.domain.mixer;

import kotlinx.coroutines.c;
import kotlinx.coroutines.flow.d;

import net.elrilin.relax.sounds.data.repositories.MixerRepository;
import net.elrilin.relax.sounds.utils.coroutines.FlowUseCase;

import app.core.CommunityRepository;
import app.core.Flow;
import app.core.OnDemandModulesManager;
import app.core.Preferences;

/**
 * Emits the popular sounds of one mix, built from the installed on-demand modules and the stored
 * mixes.
 */
public class ObservePopularSoundsOfMixUseCase
        extends FlowUseCase {

    public final CommunityRepository repository;
    public final MixerRepository mixerRepository;
    public final OnDemandModulesManager onDemandModulesManager;
    public final Preferences preferenceStorage;

    public ObservePopularSoundsOfMixUseCase(CommunityRepository communityRepository,
            MixerRepository mixerRepository,
            OnDemandModulesManager onDemandModulesManager,
            Preferences preferenceStorage,
            c dispatcher) {
        super(dispatcher);
        this.repository = communityRepository;
        this.mixerRepository = mixerRepository;
        this.onDemandModulesManager = onDemandModulesManager;
        this.preferenceStorage = preferenceStorage;
    }

    @Override
    public Flow execute(final Object parameters) {
        // parameters must be a Number holding the mix id; any other type throws
        // ClassCastException.
        int mixId = ((Number) parameters).intValue();
        // Each call builds a new flow bound to this use case and the given mix id.
        return new d(
                onDemandModulesManager.getInstalledModules(),
                mixerRepository.observeMixes(),
                new ObservePopularSoundsOfMixUseCase$execute$1(
                        this,
                        mixId,
                        null
                )
        );
    }
}
