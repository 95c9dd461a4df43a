package app.core;

import net.elrilin.relax.sounds.utils.coroutines.SuspendUseCase;

public class PreferenceUseCase extends SuspendUseCase {
    public final Preferences storage;

    public PreferenceUseCase(Preferences sharedPreferenceStorage,
                                kotlinx.coroutines.c dispatcher) {
        super(dispatcher);
        storage = sharedPreferenceStorage;
    }

    @Override
    public Object execute(Object input, Continuation2 block) {
        // The result depends only on storage, and input is not read.
        return storage.read();
    }
}
