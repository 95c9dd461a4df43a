package net.elrilin.relax.sounds.domain.trial;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineDispatcher;

import net.elrilin.relax.sounds.utils.coroutines.SuspendUseCase;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonKt;
import app.core.RemoteConfig;

public class LoadPreviewLayoutDataUseCase extends SuspendUseCase<Unit, PremiumTrialScreenStyles> {

    public final RemoteConfig remoteConfig;

    public LoadPreviewLayoutDataUseCase(RemoteConfig remoteConfig, CoroutineDispatcher coroutineDispatcher) {
        super(coroutineDispatcher);
        Intrinsics.checkNotNullParameter(remoteConfig, "remoteConfig");
        this.remoteConfig = remoteConfig;
    }

    /**
     * Returns null when remote config has no styles JSON, so the caller uses its default styles.
     * If the JSON lacks any of the seven keys, decoding fails in the PremiumTrialScreenStyles deserialization constructor
     * instead of giving partial styles.
     */
    @Override
    public Object execute(Unit parameters, Continuation continuation) {
        String json = remoteConfig.getPreviewScreenStyleOptions();
        if(json == null) {
            return null;
        }
        // A new JSON decoder is built on every call.
        return JsonKt.Json(Json.Default, PreviewJsonConfig.INSTANCE)
                .decodeFromString(PremiumTrialScreenStyles.Companion.serializer(), json);
    }
}
