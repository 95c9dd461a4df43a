/*
 * Prepares BitmapFactory options for the bytes in a response and returns what the wrapped
 * decoder's a gives for those bytes and options. The source density is set, and RGB_565 is set
 * unless high quality was requested. When the value obtained for R3 is true, a bounds-only first
 * call sizes a power-of-two inSampleSize against the value obtained for S3.
 */
package app.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.android.gms.internal.ads.zzbet;
import com.google.android.gms.internal.ads.zzbjd;
import com.google.android.gms.internal.ads.zzbjl;
import com.google.android.gms.internal.ads.zzdou;
import com.google.android.gms.internal.ads.zzfln;
import com.google.android.gms.internal.ads.zzvy;

public final class BitmapDecoder implements zzfln {
    public final zzdou decoder;
    public final double density;
    public final boolean highQuality;

    public BitmapDecoder(zzdou decoder, double density, boolean highQuality) {
        this.decoder = decoder;
        this.density = density;
        this.highQuality = highQuality;
    }

    @Override
    public final Object apply(Object obj) {
        zzvy response = (zzvy) obj;
        zzdou decoder = this.decoder;
        byte[] bytes = response.b;
        double density = this.density;
        boolean highQuality = this.highQuality;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Density scales the 160 baseline, so a density of 2.0 gives inDensity 320.
        options.inDensity = (int) (density * 160.0d);
        if (!highQuality) {
            options.inPreferredConfig = Bitmap.Config.RGB_565;
        }
        zzbjd downscaleFlag = zzbjl.R3;
        zzbet flags = zzbet.d;
        if (((Boolean) flags.c.a(downscaleFlag)).booleanValue()) {
            // Bounds mode is on only for this first decoder call and off again before the final
            // call, whose result is returned.
            options.inJustDecodeBounds = true;
            decoder.a(bytes, options);
            options.inJustDecodeBounds = false;
            int pixels = options.outWidth * options.outHeight;
            if (pixels > 0) {
                zzbjd maxPixelsFlag = zzbjl.S3;
                // The subtraction keeps an image exactly at the limit at size 1. With a limit of
                // 1,000,000, 4,000,000 pixels give ratio 3, and 33 - 30 = 3 halves to 1, so
                // inSampleSize is 2. 1,000,000 pixels give ratio 0 and size 1. A limit of 0 throws
                // ArithmeticException.
                pixels--;
                // Power-of-two sample size from the pixel count over the configured limit.
                options.inSampleSize = 1 << (33 - Integer.numberOfLeadingZeros(pixels / ((Integer) flags.c.a(maxPixelsFlag)).intValue())) / 2;
            }
        }
        return decoder.a(bytes, options);
    }
}
