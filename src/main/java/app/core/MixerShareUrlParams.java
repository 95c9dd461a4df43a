/*
 * Immutable value pair of an optional mix id and a required list of sounds. Equality and hashing
 * use both fields.
 */
package app.core;


import kotlin.jvm.internal.Intrinsics;
import java.util.List;

import net.elrilin.relax.sounds.domain.models.Sound;

public final class MixerShareUrlParams {
    public final Long mixId;
    public final List<Sound> sounds;

    public MixerShareUrlParams(Long l, List<Sound> list) {
        // A null list throws a NullPointerException naming "sounds"; mixId may be null.
        Intrinsics.checkNotNullParameter(list, "sounds");
        this.mixId = l;
        this.sounds = list;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MixerShareUrlParams)) {
            return false;
        }
        MixerShareUrlParams mixerShareUrlParams = (MixerShareUrlParams) obj;
        if (!Intrinsics.areEqual(this.mixId, mixerShareUrlParams.mixId)) {
            return false;
        }
        return Intrinsics.areEqual(this.sounds, mixerShareUrlParams.sounds);
    }

    @Override
    public int hashCode() {
        Long l = this.mixId;
        // A null mixId counts as 0; for mixId 2 and an empty list this gives 2 * 31 + 1 = 63.
        return ((l == null ? 0 : l.hashCode()) * 31) + this.sounds.hashCode();
    }

    @Override
    public String toString() {
        return "GenerateMixerShareUrlUseCaseParams(mixId=" + this.mixId + ", sounds=" + this.sounds + ")";
    }
}
