package net.elrilin.relax.sounds.domain.mixes;

import androidx.paging.Pager;
import androidx.paging.PagingConfig;

import kotlinx.coroutines.CoroutineDispatcher;

import net.elrilin.relax.sounds.data.repositories.MixRepository;
import net.elrilin.relax.sounds.utils.coroutines.PagingUseCase;

import androidx.paging.PagingData;

import app.core.CommunityRepository;
import kotlinx.coroutines.flow.Flow;
import app.core.Preferences;
import app.core.SoundRepository;
import net.elrilin.relax.sounds.data.models.MixWithSounds;
import net.elrilin.relax.sounds.domain.models.Mix;

/**
 * Pages the mixes that a MixesFilter selects, mapping each page before it reaches the collector.
 */
public final class PagingMixesByCategoryUseCase
        extends PagingUseCase<MixesFilter, Mix> {

    public final MixRepository repository;
    public final Preferences preferenceStorage;
    public final CommunityRepository communityRepository;
    public final SoundRepository soundRepository;
    public final CoroutineDispatcher dispatcher;

    public PagingMixesByCategoryUseCase(final MixRepository repository,
            Preferences preferenceStorage,
            CommunityRepository communityRepository,
            SoundRepository soundRepository,
            CoroutineDispatcher dispatcher) {
        super(dispatcher);
        this.repository = repository;

        this.preferenceStorage = preferenceStorage;
        this.communityRepository = communityRepository;
        this.soundRepository = soundRepository;
        this.dispatcher = dispatcher;
    }

    @Override
    public Flow<PagingData<Mix>> execute(final MixesFilter params) {
        // Each call builds a new Pager with no initial key, so paging restarts from the first
        // page: pages of 10, no placeholders, at most 80 items kept.
        Flow<PagingData<MixWithSounds>> pagingFlow = new Pager<>(
                new PagingConfig(10, 10, false, 30, 80),
                null,
                new MixPagingSourceFactory(params, this)
        ).getFlow();
        // The mapping stage gets this use case, so it can reach the repositories and preferences
        // held here.
        return new MixPagingFlow(pagingFlow, this);
    }
}
