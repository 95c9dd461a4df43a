/*
 * Turns a mix id into a flow of list states of sounds. The id is read from the untyped parameter,
 * then the installed on-demand module flow is combined with the mixes flow. Once both have
 * emitted, each new value from either one sends the latest pair to
 * ObservePopularSoundsOfMixUseCaseExecute1, which holds this use case and the id. The dispatcher
 * goes to FlowUseCase.
 */
package net.elrilin.relax.sounds.domain.mixer;

import java.util.List;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.flow.FlowKt;

import net.elrilin.relax.sounds.data.repositories.MixerRepository;
import net.elrilin.relax.sounds.domain.models.Sound;
import net.elrilin.relax.sounds.utils.coroutines.FlowUseCase;

import app.core.CommunityRepository;
import app.core.ListState;
import kotlinx.coroutines.flow.Flow;
import app.core.OnDemandModulesManager;
import app.core.Preferences;

public class ObservePopularSoundsOfMixUseCase
        extends FlowUseCase<Object, List<Sound>> {

    public final CommunityRepository repository;
    public final MixerRepository mixerRepository;
    public final OnDemandModulesManager onDemandModulesManager;
    public final Preferences preferenceStorage;

    public ObservePopularSoundsOfMixUseCase(CommunityRepository communityRepository,
            MixerRepository mixerRepository,
            OnDemandModulesManager onDemandModulesManager,
            Preferences preferenceStorage,
            CoroutineDispatcher dispatcher) {
        super(dispatcher);
        this.repository = communityRepository;
        this.mixerRepository = mixerRepository;
        this.onDemandModulesManager = onDemandModulesManager;
        this.preferenceStorage = preferenceStorage;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Flow<ListState<List<Sound>>> execute(final Object parameters) {
        // The parameter must be a Number; anything else throws ClassCastException, and a Long
        // outside int range is truncated.
        int mixId = ((Number) parameters).intValue();
        // Raw Flow casts let both differently typed flows reach the three-argument combine, and
        // the result is returned unchecked as the declared type.
        return FlowKt.combine(
                (Flow) onDemandModulesManager.getInstalledModules(),
                (Flow) mixerRepository.observeMixes(),
                new ObservePopularSoundsOfMixUseCaseExecute1(
                        this,
                        mixId
                )
        );
    }
}
