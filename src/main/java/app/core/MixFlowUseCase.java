package app.core;

import net.elrilin.relax.sounds.data.entities.MixEntity;
import net.elrilin.relax.sounds.data.repositories.MixRepository;
import net.elrilin.relax.sounds.domain.mixer.ObserveSelectedMixUseCase$execute$$inlined$map$1;
import net.elrilin.relax.sounds.domain.mixes.ObserveMixUseCase$execute$$inlined$map$1;
import net.elrilin.relax.sounds.utils.coroutines.FlowUseCase;

/**
 * mode is fixed by the constructor and selects the flow in buildFlow. dependency is a
 * PreferenceStorage in mode 0 and an OnDemandModulesManager in mode 1.
 */
public class MixFlowUseCase extends FlowUseCase {
    public final Object dependency;
    public final int mode;
    public final MixRepository mixRepository;
    public final SoundRepository soundRepository;

    public MixFlowUseCase(MixRepository mixRepository, PreferenceStorage dependency, SoundRepository soundRepository, kotlinx.coroutines.c dispatcher) {
        super(dispatcher);
        this.mode = 0;
        Intrinsics.e(mixRepository, "mixRepository");
        Intrinsics.e(dependency, "sharedPreferenceStorage");
        Intrinsics.e(soundRepository, "soundRepository");
        this.mixRepository = mixRepository;
        this.dependency = dependency;
        this.soundRepository = soundRepository;
    }

    @Override
    public Flow buildFlow(Object obj) {
        switch (mode) {
            case 0:
                // Mode 0 takes Unit and follows whichever mix id is currently stored as selected.
                Intrinsics.e((Unit) obj, "parameters");
                Flow<Long> selectedMixId = ((PreferenceStorage) dependency).observeSelectedMixId();
                return new ObserveSelectedMixUseCase$execute$$inlined$map$1(selectedMixId, this);
            default:
                // Other modes take the mix id as a Number and observe that single mix.
                long longValue = ((Number) obj).longValue();
                Flow<MixEntity> flow = mixRepository.mixDao.observeMix(longValue);
                return new ObserveMixUseCase$execute$$inlined$map$1(flow, this, longValue);
        }
    }

    /**
     * This constructor sets mode 1, so buildFlow expects a mix id.
     */
    public MixFlowUseCase(MixRepository mixRepository, SoundRepository soundRepository, OnDemandModulesManager onDemandModulesManager, kotlinx.coroutines.c dispatcher) {
        super(dispatcher);
        this.mode = 1;
        Intrinsics.e(mixRepository, "mixRepository");
        Intrinsics.e(soundRepository, "soundRepository");
        Intrinsics.e(onDemandModulesManager, "onDemandModulesManager");
        this.mixRepository = mixRepository;
        this.soundRepository = soundRepository;
        this.dependency = onDemandModulesManager;
    }
}
