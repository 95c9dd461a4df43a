/*
 * Suspend use case that ignores its input and returns the consent-completed flag read from
 * Preferences. The CoroutineDispatcher it receives is passed to SuspendUseCase.
 */
package app.core;


import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineDispatcher;
import net.elrilin.relax.sounds.utils.coroutines.SuspendUseCase;

public class PreferenceUseCase extends SuspendUseCase<Object, Boolean> {
    public final Preferences storage;

    public PreferenceUseCase(Preferences sharedPreferenceStorage,
                                CoroutineDispatcher dispatcher) {
        super(dispatcher);
        storage = sharedPreferenceStorage;
    }

    @Override
    public Object execute(Object input, Continuation<? super Boolean> block) {
        return storage.getConsentCompleted();
    }
}
