package app.core;

import java.util.List;

public final class SoundRepository {
    public final SoundDao soundDao;
    public final SoundMixDao soundMixDao;

    public SoundRepository(SoundDao soundDao, SoundMixDao soundMixDao) {
        this.soundDao = soundDao;
        this.soundMixDao = soundMixDao;
    }

    public final Object getMixSounds(long mixId, Continuation2<? super List<SoundMixItem>> continuation) {
        return this.soundMixDao.getSoundMixItems(mixId, continuation);
    }

    public final Object getSounds(long mixId, Continuation2<? super List<SoundWithPlayers>> continuation) {
        return this.soundDao.getMixSounds(mixId, continuation);
    }
}
