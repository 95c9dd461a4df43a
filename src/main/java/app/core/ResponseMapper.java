/*
 * Maps ads-library inputs to result objects, with behaviour chosen by a kind code that the
 * constructor fixes. Kind 0 reads the requested ad size from the stored zzems, picks a size name
 * and a fluid flag, collects screen metrics and builds a pipe-separated list of sizes, and returns
 * them all in a zzemt. Kind 1 casts the input to Throwable and returns a zzeso holding the
 * device's android_id setting, or null when no content resolver is available.
 */
package app.core;

import android.content.ContentResolver;
import android.content.res.Resources;
import android.provider.Settings;
import android.util.DisplayMetrics;

import com.google.android.gms.internal.ads.zzbdl;
import com.google.android.gms.internal.ads.zzber;
import com.google.android.gms.internal.ads.zzcgm;
import com.google.android.gms.internal.ads.zzems;
import com.google.android.gms.internal.ads.zzemt;
import com.google.android.gms.internal.ads.zzesd;
import com.google.android.gms.internal.ads.zzesn;
import com.google.android.gms.internal.ads.zzeso;
import com.google.android.gms.internal.ads.zzfln;

import java.util.Objects;

public final class ResponseMapper implements zzfln {

    public final int kind;
    public final Object source;

    public ResponseMapper(zzems zzems) {
        this.kind = 0;
        this.source = zzems;
    }

    @Override
    public final Object apply(Object input) {
        switch(this.kind) {

            case 0:
                zzems buildAsyncService = (zzems)source;

                zzesd signals = (zzesd)input;

                zzbdl adSize = buildAsyncService.b.e;

                zzbdl[] adSizes = adSize.g;

                String sizeName;
                boolean isFluid;

                // With a list of sizes, sizeName comes from the first non-fluid entry, and isFluid
                // is true if any entry is fluid. For example, [fluid, A, B] gives A's name and
                // true, and the loop stops at A. Without a list, both values come from adSize
                // itself.
                if (adSizes != null) {
                    sizeName = null;
                    isFluid = false;
                    boolean foundSize = false;

                    // Stop once both a fixed size and a fluid size have been seen
                    for (zzbdl size : adSizes) {
                        boolean fluid = size.i;
                        if (!fluid && !foundSize) {
                            sizeName = size.a;
                            foundSize = true;
                        }

                        if (fluid) {
                            isFluid = true;
                        }

                        if (foundSize && isFluid) {
                            break;
                        }
                    }
                } else {
                    sizeName = adSize.a;
                    isFluid = adSize.i;
                }

                // Density and the pixel sizes stay 0, and extraInfo stays null, when resources or
                // display metrics are missing. A zero density later blocks the size conversions.
                float density = 0.0f;
                int widthPixels = 0;
                int heightPixels = 0;
                String extraInfo;
                Resources resources = buildAsyncService.c.getResources();

                if (resources != null) {
                    DisplayMetrics displayMetrics = resources.getDisplayMetrics();

                    if (displayMetrics != null) {
                        density = displayMetrics.density;
                        widthPixels = displayMetrics.widthPixels ;
                        heightPixels = displayMetrics.heightPixels;
                        extraInfo = buildAsyncService.d.f().zzz();

                    } else {
                        extraInfo = null;
                    }
                } else {
                    extraInfo = null;
                }

                StringBuilder format = new StringBuilder();
                // Only list entries feed the format, so without a list the result is an empty
                // string.
                zzbdl[] sizes = adSize.g;
                if (sizes != null) {
                    boolean flag = false;

                    for (zzbdl entry : sizes) {
                        if (entry.i) {
                            flag = true;
                        } else {
                            if (format.length() != 0) {
                                format.append("|");
                            }

                            int width = entry.e;

                            // A width of -1 is replaced by f divided by density, truncated, when
                            // density is known; for example, f 720 at density 2.0 gives 360.
                            // Otherwise -1 is written as is. A height of -2 is handled the same
                            // way using c.
                            if (width == -1) {
                                boolean hasDensity = density != 0.0f;

                                if (hasDensity) {
                                    width = (int) (entry.f / density);
                                } else {
                                    width = -1;
                                }
                            }

                            format.append(width);
                            format.append("x");
                            int height = entry.b;
                            if (height == -2) {
                                boolean hasDensityForHeight = density != 0.0f;
                                if (hasDensityForHeight) {
                                    height = (int) (entry.c / density);
                                } else {
                                    height = -2;
                                }
                            }
                            format.append(height);
                        }
                    }


                    // Any fluid entry adds a 320x50 prefix. For example, entries fluid, 300x250,
                    // and one with width -1, f 720 and height 50 at density 2.0 give
                    // 320x50|300x250|360x50.
                    if (flag) {
                        if (format.length() != 0) {
                            format.insert(0, "|");
                        }

                        format.insert(0, "320x50");
                    }
                }

                return new zzemt(adSize, sizeName, isFluid, format.toString(), density, widthPixels, heightPixels, extraInfo, buildAsyncService.b.p);

        }
        // Reached only for kind 1, since case 0 returns. The cast throws ClassCastException if the
        // input is neither null nor a Throwable.
        Throwable error = (Throwable)input;
        zzesn androidIdSource = (zzesn)this.source;
        Objects.requireNonNull(androidIdSource);
        zzcgm buildUponId = zzber.f.a;
        ContentResolver contentResolver = androidIdSource.a.getContentResolver();
        // android_id is read from secure settings, and a missing resolver yields null.
        String androidId = contentResolver == null ? null : Settings.Secure.getString(contentResolver, "android_id");
        return new zzeso(null, androidId);


    }


    public ResponseMapper(zzesn zzesn) {
     this.kind = 1;
     this.source = zzesn;
    }


}
