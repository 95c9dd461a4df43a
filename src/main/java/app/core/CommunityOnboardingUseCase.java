/*
 * Reads the community onboarding styles JSON string from RemoteConfig and decodes it with the
 * injected Json into CommunityOnboardingScreenStyles. The dispatcher is passed through to the
 * UseCase superclass.
 */
package app.core;


import kotlinx.serialization.json.Json;

import kotlin.coroutines.Continuation;

import kotlin.jvm.internal.Intrinsics;
import net.elrilin.relax.sounds.domain.models.CommunityOnboardingScreenStyles;
import net.elrilin.relax.sounds.utils.coroutines.UseCase;

public class CommunityOnboardingUseCase extends UseCase<Object, CommunityOnboardingScreenStyles> {

	public final RemoteConfig remoteConfig;
	public final Json json;

	public CommunityOnboardingUseCase(RemoteConfig remoteConfig, Json json, kotlinx.coroutines.CoroutineDispatcher dispatcher) {
		super(dispatcher);
		Intrinsics.checkNotNullParameter(remoteConfig, "remoteConfig");
		Intrinsics.checkNotNullParameter(json, "json");
		this.remoteConfig = remoteConfig;
		this.json = json;
	}

	@Override
	public Object execute(Object params, Continuation continuation) {
		String configValue = this.remoteConfig.getCommunityOnboardingStyles();
		// A null config value throws here. Malformed JSON makes decodeFromString throw rather than
		// return a default.
		Intrinsics.checkNotNull(configValue);
		return this.json.decodeFromString(CommunityOnboardingScreenStyles.Companion.serializer(), configValue);
	}
}
