package app.core;

import android.media.MediaCodec;

/**
 * Holds a MediaCodec.CryptoInfo together with an encryption pattern instance.
 */
public final class CryptoInfoHolder {
    public final MediaCodec.CryptoInfo cryptoInfo;

    public final MediaCodec.CryptoInfo.Pattern pattern;


    public CryptoInfoHolder(MediaCodec.CryptoInfo cryptoInfo) {
        this.cryptoInfo = cryptoInfo;
        // The pattern starts as (0, 0). The field is final, so this holder always keeps the same
        // Pattern instance.
        pattern = new MediaCodec.CryptoInfo.Pattern(0, 0);
    }

}
