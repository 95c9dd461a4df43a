/*
 * Builds, once per construction, a graph of providers for two parallel ad result chains, then
 * hands out the finished results. The context and string are wrapped as fixed-value providers.
 * Each chain is assembled in the same order: a loader provider from the context and the
 * component's t0 and u0, then a check provider, then a result provider. Every step takes the
 * providers built before it, so the statements cannot be reordered. One zzgkz built from zzevw is
 * shared by both chains, and the same AdDefaults.instance goes into both check providers. zza()
 * and zzb() only read the finished primary and secondary result providers.
 */
package app.core;

import android.content.Context;

import com.google.android.gms.internal.ads.zzcgz;
import com.google.android.gms.internal.ads.zzcoj;
import com.google.android.gms.internal.ads.zzcqu;
import com.google.android.gms.internal.ads.zzcuk;
import com.google.android.gms.internal.ads.zzcuq;
import com.google.android.gms.internal.ads.zzcuv;
import com.google.android.gms.internal.ads.zzcva;
import com.google.android.gms.internal.ads.zzeup;
import com.google.android.gms.internal.ads.zzeuq;
import com.google.android.gms.internal.ads.zzeuv;
import com.google.android.gms.internal.ads.zzeuw;
import com.google.android.gms.internal.ads.zzeuy;
import com.google.android.gms.internal.ads.zzevv;
import com.google.android.gms.internal.ads.zzevw;
import com.google.android.gms.internal.ads.zzevx;
import com.google.android.gms.internal.ads.zzevy;
import com.google.android.gms.internal.ads.zzewd;
import com.google.android.gms.internal.ads.zzewe;
import com.google.android.gms.internal.ads.zzexo;
import com.google.android.gms.internal.ads.zzexr;
import com.google.android.gms.internal.ads.zzexs;
import com.google.android.gms.internal.ads.zzfat;
import com.google.android.gms.internal.ads.zzfby;
import com.google.android.gms.internal.ads.zzfcq;
import com.google.android.gms.internal.ads.zzgkz;
import com.google.android.gms.internal.ads.zzglb;
import com.google.android.gms.internal.ads.zzgln;

import java.util.Objects;
import java.util.concurrent.Executor;

public final class AdServiceFactory implements zzeuy {
    public final zzgln<Context> contextProvider;
    public final zzgln<String> stringProvider;
    public final zzgln<zzexo<zzcuk, zzcuq>> primaryLoaderProvider;
    public final zzgln<zzevv> sharedProvider;
    public final zzgln<zzeup> primaryProvider;
    public final zzgln<zzeuv> primaryResultProvider;
    public final zzgln<zzexo<zzcuv, zzcva>> secondaryLoaderProvider;
    public final zzgln<zzevx> secondaryProvider;
    public final zzgln<zzewd> secondaryResultProvider;

    public AdServiceFactory(zzcqu component, Context context, String str) {
        // A null context or string fails here with "instance cannot be null", before any provider
        // is built.
        Objects.requireNonNull(context, "instance cannot be null");
        this.contextProvider = new zzglb<>(context);
        Objects.requireNonNull(str, "instance cannot be null");
        this.stringProvider = new zzglb<>(str);
        zzgln<zzfby> fbyProvider = component.t0;
        zzgln<zzfcq> fcqProvider = component.u0;
        this.primaryLoaderProvider = new zzexs(this.contextProvider, fbyProvider, fcqProvider);
        // The same object is stored in sharedProvider and reused as sharedCheck below, so both
        // chains depend on one instance.
        zzgln<zzevv> sharedCheck = new zzgkz<>(new zzevw(fbyProvider));
        this.sharedProvider = sharedCheck;
        zzgln<Executor> executorProvider = component.q;
        zzgln<zzcoj> cojProvider = component.O;
        zzfat fat = AdDefaults.instance;
        // Needs primaryLoaderProvider and sharedCheck to be assigned already; fat is the one
        // default object also passed to the secondary chain.
        zzgln<zzeup> primaryCheck = new zzgkz<>(new zzeuq(this.contextProvider, executorProvider, cojProvider, this.primaryLoaderProvider, sharedCheck, fat));
        this.primaryProvider = primaryCheck;
        zzgln<zzcgz> cgzProvider = component.j;
        // Built last in the primary chain because it consumes primaryCheck and sharedCheck.
        this.primaryResultProvider = new zzgkz<>(new zzeuw(component.O, this.contextProvider, this.stringProvider, primaryCheck, sharedCheck, cgzProvider));
        // Reads t0 and u0 from the component again; these are the same fields the primary loader
        // used.
        zzgln<zzfby> secondFbyProvider = component.t0;
        zzgln<zzfcq> secondFcqProvider = component.u0;
        this.secondaryLoaderProvider = new zzexr(this.contextProvider, secondFbyProvider, secondFcqProvider);
        // Mirrors the primary check but takes this.sharedProvider, which is the same object as
        // sharedCheck.
        zzgln<zzevx> secondaryCheck = new zzgkz<>(new zzevy(this.contextProvider, component.q, component.O, this.secondaryLoaderProvider, this.sharedProvider, fat));
        this.secondaryProvider = secondaryCheck;
        this.secondaryResultProvider = new zzgkz<>(new zzewe(component.O, this.contextProvider, this.stringProvider, secondaryCheck, this.sharedProvider));
    }

    @Override
    public final zzeuv zza() {
        // Delegates to the provider's zzb(), so the result comes from the chain wired in the
        // constructor.
        return this.primaryResultProvider.zzb();
    }

    @Override
    public final zzewd zzb() {
        return this.secondaryResultProvider.zzb();
    }
}
