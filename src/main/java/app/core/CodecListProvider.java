/*
 * Abstracts index-based access to media codec info, whether codecs may be used at all, and
 * MIME-type support checks against codec capabilities.
 */
package app.core;

import android.media.MediaCodecInfo;

public interface CodecListProvider {
    public abstract boolean isCodecAllowed();
    public abstract int getCodecCount();
    public abstract MediaCodecInfo getCodecInfoAt(int index);
    public abstract boolean isFormatSupported(String mimeType, MediaCodecInfo.CodecCapabilities capabilities);
}
