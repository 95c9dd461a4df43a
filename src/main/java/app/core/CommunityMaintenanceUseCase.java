/*
 * A suspend use case whose job is chosen by the constructor used. The WorkManager constructor sets
 * mode 0, and execute cancels all WorkManager work and returns Unit. The Preferences constructor
 * sets mode 1, and execute compares the stored version with 106, writes 106 and returns whether
 * the two differed.
 */
package app.core;

import android.content.pm.PackageManager;

import androidx.work.WorkManager;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineDispatcher;

import net.elrilin.relax.sounds.utils.coroutines.SuspendUseCase;

public class CommunityMaintenanceUseCase extends SuspendUseCase<Unit, Object> {

    // 0: cancels all community work, 1: checks and stores the version
    public final int mode;
    /**
     * Holds either the WorkManager or the Preferences, and execute casts it back according to
     * mode, so the two must stay paired.
     */
    public final Object dependency;

    public CommunityMaintenanceUseCase(Preferences preferences, CoroutineDispatcher dispatcher) {
        super(dispatcher);
        mode = 1;
        this.dependency = preferences;
    }

    public CommunityMaintenanceUseCase(CoroutineDispatcher dispatcher,
                                       WorkManager workManager) {
        super(dispatcher);
        mode = 0;
        this.dependency = workManager;
    }

    @Override
    protected Object execute(Unit unitObject, Continuation<? super Object> continuation) {
        switch (mode) {
            case 0:
                Log2.log("[COM] cancel all Community works");
                ((WorkManager) dependency).cancelAllWork();
                return Unit.INSTANCE;
            // Any mode other than 0 ends up in this branch.
            default:
                boolean isNewVersion = false;
                try {
                    // keeps the checked catch clause below legal
                    if (false) {
                        throw (PackageManager.NameNotFoundException) null;
                    }
                    Log2.log("[mpf] check version");
                    long version = ((Preferences) dependency).getStoredVersion();

                    // A stored 105 gives true and a stored 106 gives false; 106 is written either
                    // way, so a second run returns false.
                    isNewVersion = version != 106;
                    Log2.log("[mpf] new version is " + isNewVersion + ", -> " + 106 + " (" + version + ")");
                    ((Preferences) dependency).setStoredVersion(106L);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                return isNewVersion;
        }
    }
}
