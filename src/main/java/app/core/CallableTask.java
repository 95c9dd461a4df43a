/*
 * Wraps several unrelated jobs in one Callable. Each constructor stores its argument in source and
 * fixes kind, and call() switches on kind to cast source back and compute that job's result. Kinds
 * 0 to 5 do the following in turn: read an id from a held object, pass a field of a stored object
 * to another service, open a writable database, poll a queued content signal into a bundle, gate
 * format signals behind a setting, and collect carrier and connectivity details. Kind 6 reaches
 * the default branch and returns an empty JSON wrapper. Nothing is cached, so every call repeats
 * the work.
 */
package app.core;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.google.android.gms.ads.internal.util.zzs;
import com.google.android.gms.ads.internal.zzt;
import com.google.android.gms.common.util.PlatformVersion;
import com.google.android.gms.internal.ads.zzaws;
import com.google.android.gms.internal.ads.zzawt;
import com.google.android.gms.internal.ads.zzaxc;
import com.google.android.gms.internal.ads.zzbet;
import com.google.android.gms.internal.ads.zzbjl;
import com.google.android.gms.internal.ads.zzcfa;
import com.google.android.gms.internal.ads.zzcgt;
import com.google.android.gms.internal.ads.zzclp;
import com.google.android.gms.internal.ads.zzecm;
import com.google.android.gms.internal.ads.zzeov;
import com.google.android.gms.internal.ads.zzeow;
import com.google.android.gms.internal.ads.zzeqe;
import com.google.android.gms.internal.ads.zzeqf;
import com.google.android.gms.internal.ads.zzesh;
import com.google.android.gms.internal.ads.zzesj;
import com.google.android.gms.internal.ads.zzetg;
import com.google.android.gms.internal.ads.zzeth;

import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Callable;

import org.json.JSONObject;

public final class CallableTask implements Callable {

    public final Object source;
    /**
     * Selects the branch in call(); the constructors set 0 to 6, and the one value without its own
     * case, 6, reaches default.
     */
    public final int kind;


    public CallableTask(zzclp source) {
        kind = 1;
        this.source = source;
    }

    @Override
    public final Object call() {
        switch (kind) {
            case 0: {
                zzcfa owner = (zzcfa) source;
                // Stays null when owner.j holds nothing.
                Object appInstanceId = null;
                synchronized (owner.j) {
                    if (owner.j.get() != null) {
                        try {
                            appInstanceId = owner.j.get().zzk();
                        } catch (Exception e) {
                            owner.a("getAppInstanceId", false);
                        }
                    }
                }
                return appInstanceId;
            }
            case 1: {
                zzclp target = (zzclp) source;
                // Throws NullPointerException before the lookup if the constructor was given null.
                Objects.requireNonNull(target);
                return com.google.android.gms.ads.internal.zzt.zzi()
                        .c(target.n);
            }
            case 2:
                // Returns whatever getWritableDatabase yields; any exception it throws propagates
                // out of call().
                return ((zzecm) source).getWritableDatabase();
            case 3: {
                zzt.zzc();
                zzaxc contentFetcher = zzt.zzg().f().zzb();
                Bundle bundle = null;
                // The work is skipped, and a null bundle returned, when no content fetcher exists
                // or when zzd and zzh are both true; one false flag is enough to continue.
                if (contentFetcher != null && (!zzt.zzg().f().zzd() || !zzt.zzg().f().zzh())) {
                    // If the fetcher's b flag is set, it is cleared and waiters on c are woken
                    // before the queue is read.
                    if (contentFetcher.b) {
                        synchronized (contentFetcher.c) {
                            contentFetcher.b = false;
                            contentFetcher.c.notifyAll();
                            zzcgt.zzd("ContentFetchThread: wakeup");
                        }
                    }
                    zzawt queue = contentFetcher.d;
                    boolean removeOnPoll = contentFetcher.p;
                    zzaws signal;
                    synchronized (queue.a) {
                        if (queue.c.size() == 0) {
                            zzcgt.zzd("Queue empty");
                            signal = null;
                        } else if (queue.c.size() >= 2) {
                            // Take out the entry with the highest score
                            signal = null;
                            // Ties keep the earliest entry because the comparison is strict:
                            // scores 5, 9, 9 pick index 1.
                            int bestIndex = 0;
                            int index = 0;
                            int bestScore = Integer.MIN_VALUE;
                            for (zzaws candidate : queue.c) {
                                int score = candidate.n;
                                if (score > bestScore) {
                                    bestIndex = index;
                                    bestScore = score;
                                    signal = candidate;
                                }
                                index++;
                            }
                            queue.c.remove(bestIndex);
                        } else {
                            // A lone entry is removed only when the fetcher's p flag is true;
                            // otherwise it stays queued and its score n drops by 100, so later
                            // polls compare other entries against the reduced score.
                            signal = queue.c.get(0);
                            if (removeOnPoll) {
                                queue.c.remove(0);
                            } else {
                                synchronized (signal.g) {
                                    signal.n -= 100;
                                }
                            }
                        }
                    }
                    String fingerprint;
                    String previousFingerprint;
                    String vertical;
                    // A polled signal supplies all three values and pushes a non-null fingerprint
                    // and vertical through zze and zzi; with no signal, the stored values from zzf
                    // and zzj are used and there is no previous fingerprint.
                    if (signal != null) {
                        fingerprint = signal.o_3;
                        previousFingerprint = signal.p;
                        vertical = signal.q;
                        if (fingerprint != null) {
                            zzt.zzg().f().zze(fingerprint);
                        }
                        if (vertical != null) {
                            zzt.zzg().f().zzi(vertical);
                        }
                    } else {
                        fingerprint = zzt.zzg().f().zzf();
                        vertical = zzt.zzg().f().zzj();
                        previousFingerprint = null;
                    }
                    Bundle extras = new Bundle(1);
                    // When zzh is false the vertical key is always written, with "no_hash" used
                    // when vertical is null or empty.
                    if (!zzt.zzg().f().zzh()) {
                        if (vertical != null && !TextUtils.isEmpty(vertical)) {
                            extras.putString("v_fp_vertical", vertical);
                        } else {
                            extras.putString("v_fp_vertical", "no_hash");
                        }
                    }
                    // fingerprint is written only when present and zzd is false; v_fp is added
                    // only when they differ, e.g. fingerprint "a" with previous "b" adds both
                    // keys, while "a" with "a" adds only fingerprint.
                    if (fingerprint != null && !zzt.zzg().f().zzd()) {
                        extras.putString("fingerprint", fingerprint);
                        if (!fingerprint.equals(previousFingerprint)) {
                            extras.putString("v_fp", previousFingerprint);
                        }
                    }
                    // An empty bundle is dropped, so zzeow receives null rather than an empty
                    // Bundle.
                    if (!extras.isEmpty()) {
                        bundle = extras;
                    }
                }
                return new zzeow(bundle);
            }
            case 4: {
                com.google.android.gms.internal.ads.zzeqe formatSignals = (com.google.android.gms.internal.ads.zzeqe) source;
                Objects.requireNonNull(formatSignals);
                // When the Boolean read for b3 is false, or the set names none of the four
                // formats, the result wraps null and a is never called with field b.
                if (((Boolean) com.google.android.gms.internal.ads.zzbet.d.c.a(com.google.android.gms.internal.ads.zzbjl.b3))
                        .booleanValue()) {
                    Set<String> set = formatSignals.c;
                    if (set.contains("rewarded") || set.contains("interstitial") || set.contains("native") || set.contains("banner")) {
                        return new com.google.android.gms.internal.ads.zzeqf(com.google.android.gms.ads.internal.zzt.zzr().a(formatSignals.b));
                    }
                }
                return new com.google.android.gms.internal.ads.zzeqf(null);
            }
            case 5: {
                com.google.android.gms.internal.ads.zzesj networkSignals = (com.google.android.gms.internal.ads.zzesj) source;
                android.telephony.TelephonyManager telephonyManager = (android.telephony.TelephonyManager) networkSignals.b.getSystemService("phone");
                String networkOperator = telephonyManager.getNetworkOperator();
                int networkType;
                // networkType is read from TelephonyManager unless PlatformVersion.c() and the
                // setting read for z5 are both true, in which case it is 0.
                if (!com.google.android.gms.common.util.PlatformVersion.c() || !((Boolean) com.google.android.gms.internal.ads.zzbet.d.c.a(com.google.android.gms.internal.ads.zzbjl.z5)).booleanValue()) {
                    networkType = telephonyManager.getNetworkType();
                } else {
                    networkType = 0;
                }
                int phoneType = telephonyManager.getPhoneType();
                com.google.android.gms.ads.internal.zzt.zzc();
                boolean z = false;
                // -2: no permission to read network state, -1: no active network
                int type = -2;
                int state = -1;
                // Without the network-state permission, type stays -2, state stays -1 and metered
                // stays false; with it, state is the ordinal of the active network's detailed
                // state.
                if (com.google.android.gms.ads.internal.util.zzs.zzE(networkSignals.b, "android.permission.ACCESS_NETWORK_STATE")) {
                    android.net.ConnectivityManager connectivityManager = (android.net.ConnectivityManager) networkSignals.b.getSystemService("connectivity");
                    android.net.NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                    if (activeNetworkInfo != null) {
                        type = activeNetworkInfo.getType();
                        state = activeNetworkInfo.getDetailedState().ordinal();
                    } else {
                        type = -1;
                    }
                    // Metered status comes from the connectivity service even when no active
                    // network was found.
                    z = connectivityManager.isActiveNetworkMetered();
                }
                return new com.google.android.gms.internal.ads.zzesh(networkOperator, type, networkType, phoneType, z, state);
            }
            default:
                // Reached by kind 6; source is not read.
                return new com.google.android.gms.internal.ads.zzeth(new org.json.JSONObject());
        }
    }

    public CallableTask(zzeov obs) {
        kind = 3;
        this.source = obs;
    }

    public CallableTask(zzeqe source) {
        kind = 4;
        this.source = source;
    }

    public CallableTask(zzecm source) {
        kind = 2;
        this.source = source;
    }

    public CallableTask(zzesj source) {
        kind = 5;
        this.source = source;
    }

    public CallableTask(zzetg source) {
        kind = 6;
        this.source = source;
    }

    public CallableTask(zzcfa source) {
        kind = 0;
        this.source = source;
    }
}
