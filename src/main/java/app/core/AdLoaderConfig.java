/*
 * Immutable bundle of the seven objects handed to the constructor: an executor, an ad unit id
 * string and five ad-library collaborators. It implements zzfcx so callers can reach two of them,
 * the executor and the tracker, through the interface accessors. Every field is public and final
 * and is set once; no argument is checked, so nulls are stored as given.
 */
package app.core;

import com.google.android.gms.internal.ads.zzbdg;
import com.google.android.gms.internal.ads.zzbdr;
import com.google.android.gms.internal.ads.zzcxg;
import com.google.android.gms.internal.ads.zzdal;
import com.google.android.gms.internal.ads.zzexn;
import com.google.android.gms.internal.ads.zzexp;
import com.google.android.gms.internal.ads.zzfcm;
import com.google.android.gms.internal.ads.zzfcx;

import java.util.concurrent.Executor;

public final class AdLoaderConfig<U extends zzdal<A>, A extends zzcxg> implements zzfcx<U, A> {
    public final Executor executor;
    public final zzexn<U> adFactory;
    public final zzexp signalsProvider;
    public final zzbdg adRequestInfo;
    public final String adUnitId;
    public final zzbdr adOptions;
    public final zzfcm requestTracker;
    
    public AdLoaderConfig(final zzexn<U> adFactory, final zzexp signalsProvider, final zzbdg adRequestInfo, final String adUnitId, final Executor executor, final zzbdr adOptions, final zzfcm requestTracker) {
        this.adFactory = adFactory;
        this.signalsProvider = signalsProvider;
        this.adRequestInfo = adRequestInfo;
        this.adUnitId = adUnitId;
        this.executor = executor;
        this.adOptions = adOptions;
        this.requestTracker = requestTracker;
    }
    
    /**
     * Interface accessor that returns the executor stored at construction.
     */
    @Override
    public final Executor zza() {
        return this.executor;
    }
    
    /**
     * Interface accessor that returns the tracker stored at construction, unchanged.
     */
    @Override
    public final zzfcm zzb() {
        return this.requestTracker;
    }
}
