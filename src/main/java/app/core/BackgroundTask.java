/*
 * Wraps one of six payload types as a Callable. Each constructor stores its argument and fixes
 * kind, and call() switches on kind to cast the payload back and build that kind's result. Kinds 0
 * to 4 each have their own case, and the default case serves kind 5, the advertising-id payload.
 * Checked exceptions from the advertising-id lookup propagate out of call() unchanged.
 */
package app.core;

import android.content.Context;
import android.media.AudioManager;
import android.net.Uri;
import android.util.Base64;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.ads.internal.util.zzs;
import com.google.android.gms.ads.internal.zzt;
import com.google.android.gms.ads.nonagon.signalgeneration.zze;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.internal.ads.zzbet;
import com.google.android.gms.internal.ads.zzbjd;
import com.google.android.gms.internal.ads.zzbjl;
import com.google.android.gms.internal.ads.zzcfa;
import com.google.android.gms.internal.ads.zzcod;
import com.google.android.gms.internal.ads.zzenw;
import com.google.android.gms.internal.ads.zzenx;
import com.google.android.gms.internal.ads.zzepd;
import com.google.android.gms.internal.ads.zzepe;
import com.google.android.gms.internal.ads.zzeqm;
import com.google.android.gms.internal.ads.zzeqn;
import com.google.android.gms.internal.ads.zzerj;
import com.google.android.gms.internal.ads.zzerk;
import com.google.android.gms.internal.ads.zzfjb;
import com.google.android.gms.internal.ads.zzfla;
import com.google.android.gms.internal.ads.zzyj;
import com.google.android.gms.internal.ads.zzyz;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.UUID;
import java.util.concurrent.Callable;

public final class BackgroundTask implements Callable {
    /**
     * Selects the branch in call(). Only the constructors set it, to a value from 0 to 5 that
     * matches the payload's type.
     */
    public final int kind;
    /**
     * Held as Object and cast back in call(), so kind and payload type must agree or the cast
     * throws ClassCastException.
     */
    public final Object payload;

    public BackgroundTask(Uri uri) {
        this.kind = 0;
        this.payload = uri;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws GooglePlayServicesNotAvailableException, GooglePlayServicesRepairableException, IOException {
        switch (this.kind) {
            case 0:
                Uri uri = (Uri) this.payload;
                zzfla sharedInstance = zzs.zza;
                zzt.zzc();
                // The result is whatever zzs.zzR returns for the stored URI.
                return zzs.zzR(uri);
            case 1:
                zzenw audioSource = (zzenw) this.payload;
                // Takes a snapshot of the device audio state plus the app-level volume and mute
                // values from zzt.zzh(), in the argument order the zzenx constructor expects.
                AudioManager audioManager = (AudioManager) audioSource.b.getSystemService("audio");
                int mode = audioManager.getMode();
                boolean isMusicActive = audioManager.isMusicActive();
                boolean isSpeakerphoneOn = audioManager.isSpeakerphoneOn();
                int streamVolume = audioManager.getStreamVolume(3);
                int ringerMode = audioManager.getRingerMode();
                int streamVolume2 = audioManager.getStreamVolume(2);
                float appVolume = zzt.zzh().zzb();
                boolean appMuted = zzt.zzh().zzd();
                return new zzenx(mode, isMusicActive, isSpeakerphoneOn, streamVolume, ringerMode, streamVolume2, appVolume, appMuted);
            case 2:
                zzepd requesterSource = (zzepd) this.payload;
                // Comparing from the constant side gives false rather than throwing when zze.zzd
                // returns null.
                return new zzepe("requester_type_2".equals(zze.zzd(requesterSource.b)));
            case 3:
                zzeqm valueSource = (zzeqm) this.payload;
                return new zzeqn(valueSource.b);
            case 4:
                zzerj analyticsSource = (zzerj) this.payload;
                // When e(c) is false, all five values of the result are null; otherwise each
                // string is normalized below.
                if (!analyticsSource.a.e(analyticsSource.c)) {
                    return new zzerk(null, null, null, null, null);
                } else {
                    String appIdOrigin;
                    String firstValue = analyticsSource.a.f(analyticsSource.c);
                    // Null strings become empty, so on this path the result carries "" rather than
                    // null for these three values and for the origin.
                    if (firstValue == null) {
                        firstValue = "";
                    }
                    String secondValue = analyticsSource.a.g(analyticsSource.c);
                    if (secondValue == null) {
                        secondValue = "";
                    }
                    String thirdValue = analyticsSource.a.h(analyticsSource.c);
                    if (thirdValue == null) {
                        thirdValue = "";
                    }
                    zzcfa analytics = analyticsSource.a;
                    Context context = analyticsSource.c;
                    // The origin is cached in d under the lock on b. When d is still null, it is
                    // taken from j's object if l(context) holds, or set to "fa" otherwise. If j
                    // holds nothing or its call throws, origin stays null because d was null, so d
                    // stays null and the lookup is retried on the next call.
                    if (!analytics.e(context)) {
                        appIdOrigin = null;
                    } else {
                        synchronized (analytics.b) {
                            if (analytics.d == null) {
                                if (zzcfa.l(context)) {
                                    String origin = analytics.d;
                                    synchronized (analytics.j) {
                                        if ((zzcod) analytics.j.get() != null) {
                                            try {
                                                origin = analytics.j.get().zzt();
                                            } catch (Exception e) {
                                                // A failure is reported through a("getAppIdOrigin",
                                                // false) instead of escaping, which leaves origin
                                                // unchanged.
                                                analytics.a("getAppIdOrigin", false);
                                            }
                                        }
                                    }
                                    analytics.d = origin;
                                } else {
                                    analytics.d = "fa";
                                }
                            }
                            appIdOrigin = analytics.d;
                        }
                    }
                    if (appIdOrigin == null) {
                        appIdOrigin = "";
                    }
                    Long l = null;
                    // The extra Long is looked up only when secondValue is exactly "TIME_OUT". For
                    // any other value, including the "" substitute, it stays null.
                    if ("TIME_OUT".equals(secondValue)) {
                        zzbjd<Long> flag = zzbjl.X;
                        l = zzbet.d.c.a(flag);
                    }
                    return new zzerk(firstValue, secondValue, thirdValue, appIdOrigin, l);
                }
            default:
                // Reached for kind 5, the only kind without its own case.
                Context appContext = ((zzfjb) this.payload).a;
                zzyj builder = zzyz.q0();
                AdvertisingIdClient.Info advertisingIdInfo = AdvertisingIdClient.getAdvertisingIdInfo(appContext);
                String id = advertisingIdInfo.getId();
                // Only a well-formed UUID (8-4-4-4-12 hex digits, either case) is repacked. Any
                // other non-null id is stored as received.
                if (id != null && id.matches("^[a-fA-F0-9]{8}-([a-fA-F0-9]{4}-){3}[a-fA-F0-9]{12}$")) {
                    UUID uuid = UUID.fromString(id);
                    // ByteBuffer writes big-endian, high half then low half, so the 36-character
                    // UUID text becomes exactly 16 bytes, which are then Base64-encoded to replace
                    // the textual id.
                    byte[] bytes = new byte[16];
                    ByteBuffer buffer = ByteBuffer.wrap(bytes);
                    buffer.putLong(uuid.getMostSignificantBits());
                    buffer.putLong(uuid.getLeastSignificantBits());
                    id = Base64.encodeToString(bytes, 11);
                }
                // With a null id nothing is set, and the builder is finished with no id or
                // tracking flag.
                if (id != null) {
                    builder.o(id);
                    boolean isLimitAdTrackingEnabled = advertisingIdInfo.isLimitAdTrackingEnabled();
                    // The c check and i() call run before each write into b: once before the
                    // tracking flag and again before zzyz.j0.
                    if (builder.c) {
                        builder.i();
                        builder.c = false;
                    }
                    zzyz.b0((zzyz) builder.b, isLimitAdTrackingEnabled);
                    if (builder.c) {
                        builder.i();
                        builder.c = false;
                    }
                    zzyz.j0((zzyz) builder.b);
                }
                return (zzyz) builder.k();
        }
    }

    public BackgroundTask(zzenw audioSource) {
        this.kind = 1;
        this.payload = audioSource;
    }

    public BackgroundTask(zzepd requesterSource) {
        this.kind = 2;
        this.payload = requesterSource;
    }

    public BackgroundTask(zzeqm valueSource) {
        this.kind = 3;
        this.payload = valueSource;
    }

    public BackgroundTask(zzerj analyticsSource) {
        this.kind = 4;
        this.payload = analyticsSource;
    }

    public BackgroundTask(zzfjb adIdSource) {
        this.kind = 5;
        this.payload = adIdSource;
    }
}
