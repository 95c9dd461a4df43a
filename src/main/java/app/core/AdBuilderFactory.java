/*
 * Builds the remote ad objects for one of two ad kinds, chosen by the kind field: kind 0 gets an
 * ad loader builder and every other kind gets a rewarded ad. Each instance carries the same four
 * inputs, and the three overridden methods use them in different ways. a() passes a label to
 * zzbep.a and returns a fresh local object. b() asks a creator inside the ads dynamite module for
 * a binder and wraps it. c() forwards the inputs to a supplied zzbfx. The remote failures that b()
 * catches end in a null result instead of an exception.
 */
package app.core;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.dynamic.RemoteCreator;
import com.google.android.gms.dynamite.DynamiteModule;
import com.google.android.gms.internal.ads.u;
import com.google.android.gms.internal.ads.zzbep;
import com.google.android.gms.internal.ads.zzbet;
import com.google.android.gms.internal.ads.zzbfh;
import com.google.android.gms.internal.ads.zzbfj;
import com.google.android.gms.internal.ads.zzbfk;
import com.google.android.gms.internal.ads.zzbfx;
import com.google.android.gms.internal.ads.zzbib;
import com.google.android.gms.internal.ads.zzbij;
import com.google.android.gms.internal.ads.zzbjl;
import com.google.android.gms.internal.ads.zzbvg;
import com.google.android.gms.internal.ads.zzcar;
import com.google.android.gms.internal.ads.zzccq;
import com.google.android.gms.internal.ads.zzccs;
import com.google.android.gms.internal.ads.zzccw;
import com.google.android.gms.internal.ads.zzcgt;
import com.google.android.gms.internal.ads.zzcgw;

public final class AdBuilderFactory extends u {
    /**
     * 0 picks the ad loader path in a(), b() and c(); any other value picks the rewarded path.
     */
    public final int kind;
    /**
     * Holds the RemoteCreator used when the remote flag is off, and its g field receives the error
     * reporter built when the flagged ad loader path fails.
     */
    public final zzbep adManager;
    public final Context context;
    public final String adUnitId;
    public final zzbvg adOptions;


    /**
     * Both switch branches assign the same four fields, so the kind only changes behaviour later,
     * in the three overridden methods.
     */
    public AdBuilderFactory(zzbep zzbep, Context context, String str, zzbvg zzbvg, int kind) {
        this.kind = kind;
        switch (kind) {
            case 1:
                this.adManager = zzbep;
                this.context = context;
                this.adUnitId = str;
                this.adOptions = zzbvg;
                break;
            default:
                this.adManager = zzbep;
                this.context = context;
                this.adUnitId = str;
                this.adOptions = zzbvg;
                break;
        }
    }

    /**
     * Passes the context and a label, "native_ad" for kind 0 and "rewarded" otherwise, to the
     * static zzbep.a, then returns a new local object for that kind.
     */
    @Override
    public final Object a() {
        switch (kind) {
            case 0:
                zzbep.a(context, "native_ad");
                return new zzbib();
            default:
                zzbep.a(context, "rewarded");
                return new zzbij();
        }
    }

    /**
     * Creates the remote object for the kind. The ad loader path has two ways to reach its
     * creator, picked by a flag, while the rewarded path always loads the dynamite module
     * directly.
     */
    @Override
    public final Object b() {
        switch (kind) {
            case 0: {
                // Runs before the flag read below, which picks between loading the dynamite module
                // here (true) and using the RemoteCreator held by adManager (false).
                zzbjl.a(this.context);
                if (((Boolean) zzbet.d.c.a(zzbjl.r6)).booleanValue()) {
                    try {
                        ObjectWrapper<Context> objectWrapper = new ObjectWrapper<>(this.context);
                        zzbfk creator;
                        try {
                            DynamiteModule module;
                            try {
                                // Any load failure is rethrown as zzcgw so the outer catch handles
                                // it the same way as a failed remote call.
                                module = DynamiteModule.load(this.context, DynamiteModule.b, "com.google.android.gms.ads.dynamite");
                            } catch (Exception e) {
                                throw new zzcgw(e);
                            }
                            // queryLocalInterface returns the implementation when the binder lives
                            // in this process; otherwise the binder is wrapped in a zzbfk proxy. A
                            // null binder leaves creator null, the C1 call below then throws
                            // NullPointerException, and the outer catch turns that into a null
                            // result.
                            IBinder creatorBinder = module.instantiate("com.google.android.gms.ads.ChimeraAdLoaderBuilderCreatorImpl");
                            if (creatorBinder == null) {
                                creator = null;
                            } else {
                                IInterface local = creatorBinder.queryLocalInterface("com.google.android.gms.ads.internal.client.IAdLoaderBuilderCreator");
                                creator = local instanceof zzbfk ? (zzbfk) local : new zzbfk(creatorBinder);
                            }
                        } catch (Exception e) {
                            throw new zzcgw(e);
                        }
                        // C1 receives the wrapped context, the ad unit id, the options and the
                        // same fixed integer used by every creator call in this file; a null
                        // binder from it yields null.
                        IBinder builderBinder = creator.C1(objectWrapper, this.adUnitId, this.adOptions, 213806000);
                        if (builderBinder == null) {
                            return null;
                        }
                        IInterface local = builderBinder.queryLocalInterface("com.google.android.gms.ads.internal.client.IAdLoaderBuilder");
                        // A local IAdLoaderBuilder is returned as zzbfj; a remote one is wrapped
                        // in zzbfh.
                        return local instanceof zzbfj ? (zzbfj) local : new zzbfh(builderBinder);
                    } catch (zzcgw | RemoteException | NullPointerException e) {
                        // On failure adManager.g is replaced with the result of zzcar.c(context),
                        // and the exception goes to its b method with this call site's label
                        // before null is returned.
                        this.adManager.g = zzcar.c(this.context);
                        this.adManager.g.b(e, "ClientApiBroker.createAdLoaderBuilder");
                        return null;
                    }
                } else {
                    // Flag off: the creator comes from the RemoteCreator stored on adManager
                    // instead of a fresh dynamite load, and failures are only logged through
                    // zzcgt.zzj.
                    RemoteCreator remoteCreator = this.adManager.b;
                    Context context = this.context;
                    String str = this.adUnitId;
                    zzbvg zzbvg = this.adOptions;
                    try {
                        ObjectWrapper<Context> objectWrapper = new ObjectWrapper<>(context);
                        IBinder builderBinder = ((zzbfk) remoteCreator.b(context)).C1(objectWrapper, str, zzbvg, 213806000);
                        if (builderBinder != null) {
                            IInterface local = builderBinder.queryLocalInterface("com.google.android.gms.ads.internal.client.IAdLoaderBuilder");
                            return local instanceof zzbfj ? (zzbfj) local : new zzbfh(builderBinder);
                        }
                    } catch (RemoteException | RemoteCreator.RemoteCreatorException e) {
                        zzcgt.zzj("Could not create remote builder for AdLoader.", e);
                    }
                    // Reached both when the builder binder is null and after a logged failure.
                    return null;
                }
            }
            // Every non-zero kind takes the rewarded path with no flag check, loading the rewarded
            // ad creator from the same dynamite module.
            default: {
                Context context = this.context;
                String str = this.adUnitId;
                zzbvg zzbvg = this.adOptions;
                ObjectWrapper<Context> objectWrapper = new ObjectWrapper<>(context);
                try {
                    zzccw creator;
                    try {
                        DynamiteModule module;
                        try {
                            module = DynamiteModule.load(context, DynamiteModule.b, "com.google.android.gms.ads.dynamite");
                        } catch (Exception e) {
                            throw new zzcgw(e);
                        }
                        IBinder creatorBinder = module.instantiate("com.google.android.gms.ads.rewarded.ChimeraRewardedAdCreatorImpl");
                        if (creatorBinder == null) {
                            creator = null;
                        } else {
                            IInterface local = creatorBinder.queryLocalInterface("com.google.android.gms.ads.internal.rewarded.client.IRewardedAdCreator");
                            creator = local instanceof zzccw ? (zzccw) local : new zzccw(creatorBinder);
                        }
                    } catch (Exception e) {
                        throw new zzcgw(e);
                    }
                    // A null binder yields null; a local IRewardedAd is returned as zzccs, and a
                    // remote one is wrapped in zzccq.
                    IBinder adBinder = creator.C1(objectWrapper, str, zzbvg, 213806000);
                    if (adBinder == null) {
                        return null;
                    }
                    IInterface local = adBinder.queryLocalInterface("com.google.android.gms.ads.internal.rewarded.client.IRewardedAd");
                    return local instanceof zzccs ? (zzccs) local : new zzccq(adBinder);
                } catch (zzcgw | RemoteException e2) {
                    // Only zzcgw and RemoteException are caught here; both are logged through
                    // zzcgt.zzl and give null.
                    zzcgt.zzl("#007 Could not call remote method.", e2);
                    return null;
                }
            }
        }
    }

    /**
     * Hands the same three inputs and fixed integer to the supplied zzbfx, calling zzd for kind 0
     * and zzk otherwise; a RemoteException from either call goes to the caller.
     */
    @Override
    public final Object c(zzbfx zzbfx) throws RemoteException {
        switch (kind) {
            case 0:
                Context context = this.context;
                return zzbfx.zzd(new ObjectWrapper(context), this.adUnitId, this.adOptions, 213806000);
            default:
                Context context2 = this.context;
                return zzbfx.zzk(new ObjectWrapper(context2), this.adUnitId, this.adOptions, 213806000);
        }
    }
}
