package net.elrilin.relax.sounds.domain.mixes;

import androidx.paging.Pager;
import androidx.paging.PagingConfig;

import kotlinx.coroutines.c;

import net.elrilin.relax.sounds.data.repositories.MixRepository;
import net.elrilin.relax.sounds.utils.coroutines.PagingUseCase;

import app.core.CommunityRepository;
import app.core.Flow;
import app.core.FlowCombine;
import app.core.MixesParams;
import app.core.Preferences;
import app.core.SoundRepository;

/**
 * Pages the mixes of one category, mapping each page before it reaches the collector.
 */
public final class PagingMixesByCategoryUseCase
        extends PagingUseCase {

    public final MixRepository repository;
    public final Preferences preferenceStorage;
    public final CommunityRepository communityRepository;
    public final SoundRepository soundRepository;
    /**
     * Kept as a field because execute passes it to FlowCombine.cachedIn as well as to the
     * superclass.
     */
    public final c dispatcher;

    public PagingMixesByCategoryUseCase(final MixRepository repository,
            Preferences preferenceStorage,
            CommunityRepository communityRepository,
            SoundRepository soundRepository,
            c dispatcher) {
        super(dispatcher);
        this.repository = repository;

        this.preferenceStorage = preferenceStorage;
        this.communityRepository = communityRepository;
        this.soundRepository = soundRepository;
        this.dispatcher = dispatcher;
    }

    @Override
    public Flow execute(final Object parameters) {
        // parameters must be MixesParams; any other type throws ClassCastException.
        MixesParams params = (MixesParams) parameters;
        // Each call builds a new Pager with no initial key, so paging restarts from the first
        // page.
        Flow pagingFlow = FlowCombine.cachedIn(
                new Pager<>(
                        new PagingConfig(10, 0, false, 0, 80, 0, 42, null),
                        null,
                        new PagingMixesByCategoryUseCase$execute$1(
                                params,
                                this
                        ), 2, null
                ).getFlow(),
                dispatcher
        );
        // The mapping stage gets this use case, so it can reach the repositories and preferences
        // held here.
        return new PagingMixesByCategoryUseCase$execute$$inlined$map$1(pagingFlow, this);
    }
}
