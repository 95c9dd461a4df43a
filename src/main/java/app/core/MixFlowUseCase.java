/*
 * Flow use case that builds its result flow in one of two ways. Mode 0 ignores the argument and
 * wraps the selected mix id observed from preferences in ObserveSelectedMixMap. Mode 1 reads a mix
 * id from the argument and wraps the DAO flow for that mix in ObserveMixFlow together with the id.
 * Both wrappers also receive this instance.
 */
package app.core;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.flow.Flow;
import net.elrilin.relax.sounds.data.entities.MixEntity;
import net.elrilin.relax.sounds.data.repositories.MixRepository;
import net.elrilin.relax.sounds.domain.mixer.ObserveSelectedMixMap;
import net.elrilin.relax.sounds.domain.mixes.ObserveMixFlow;
import net.elrilin.relax.sounds.domain.models.Mix;
import net.elrilin.relax.sounds.utils.coroutines.FlowUseCase;

/**
 * mode is fixed by the constructor and selects the flow in execute. dependency is a
 * Preferences in mode 0 and an OnDemandModulesManager in mode 1.
 */
public class MixFlowUseCase extends FlowUseCase<Object, Mix> {
    public final Object dependency;
    public final int mode;
    public final MixRepository mixRepository;
    public final SoundRepository soundRepository;

    public MixFlowUseCase(MixRepository mixRepository, Preferences dependency, SoundRepository soundRepository, CoroutineDispatcher dispatcher) {
        super(dispatcher);
        this.mode = 0;
        this.mixRepository = mixRepository;
        this.dependency = dependency;
        this.soundRepository = soundRepository;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Flow<ListState<Mix>> execute(Object obj) {
        // mode is final, so a given instance always takes the same branch.
        switch (mode) {
            case 0:
                Flow<Long> selectedMixId = ((Preferences) dependency).observeSelectedMixId();
                // The double cast through Flow<?> only satisfies the compiler; the wrapper's
                // element type is not checked here.
                return (Flow<ListState<Mix>>) (Flow<?>) new ObserveSelectedMixMap(selectedMixId, this);
            default:
                // obj must be a Number; e.g. an Integer 7 becomes mix id 7L, while null or a
                // non-number throws.
                long longValue = ((Number) obj).longValue();
                // The DAO is reached through the repository each call, and the resulting flow is
                // specific to this id.
                Flow<MixEntity> flow = mixRepository.getMixDao().observeMixById(longValue);
                return (Flow<ListState<Mix>>) (Flow<?>) new ObserveMixFlow(flow, this, longValue);
        }
    }

    /**
     * This constructor sets mode 1, so execute expects a mix id.
     */
    public MixFlowUseCase(MixRepository mixRepository, SoundRepository soundRepository, OnDemandModulesManager onDemandModulesManager, CoroutineDispatcher dispatcher) {
        super(dispatcher);
        this.mode = 1;
        this.mixRepository = mixRepository;
        this.soundRepository = soundRepository;
        this.dependency = onDemandModulesManager;
    }
}
