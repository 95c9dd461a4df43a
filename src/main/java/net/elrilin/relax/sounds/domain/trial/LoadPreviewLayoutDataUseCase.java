package net.elrilin.relax.sounds.domain.trial;

import kotlinx.coroutines.CoroutineDispatcher;

import net.elrilin.relax.sounds.utils.coroutines.SuspendUseCase;

import app.core.Continuation2;
import app.core.FallbackResult;
import app.core.Intrinsics;
import app.core.JsonFactory;
import app.core.RemoteConfig;
import app.core.UnitObject;

public class LoadPreviewLayoutDataUseCase extends SuspendUseCase<UnitObject, PremiumTrialScreenStyles> {

    public final RemoteConfig remoteConfig;

    public LoadPreviewLayoutDataUseCase(RemoteConfig remoteConfig, CoroutineDispatcher coroutineDispatcher) {
        super(coroutineDispatcher);
        Intrinsics.checkNotNullParameter(remoteConfig, "remoteConfig");
        this.remoteConfig = remoteConfig;
    }

    /**
     * Returns the fallback result when remote config has no styles JSON. If the JSON lacks any of
     * the seven keys, decoding fails in the PremiumTrialScreenStyles deserialization constructor
     * instead of giving partial styles.
     */
    @Override
    public Object execute(UnitObject parameters, Continuation2 continuation) {
        String json = remoteConfig.getPremiumTrialStyles();
        if(json == null) {
            return FallbackResult.get();
        }
        // A new JSON decoder is built on every call.
        return JsonFactory.create(null, LoadPreviewLayoutDataUseCase$execute$json$1.INSTANCE, 1)
                .decodeFromString(PremiumTrialScreenStyles.Companion.serializer(), json);
    }
}
