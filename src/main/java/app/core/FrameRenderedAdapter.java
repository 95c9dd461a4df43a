/*
 * Adapts the platform codec's frame-rendered callback to a listener, forwarding the presentation
 * time and system nanoTime together with the stored target; kind, fixed by the constructor used,
 * decides which of two target types target is cast back to.
 */
package app.core;

import android.media.MediaCodec;

import java.util.Objects;

public final class FrameRenderedAdapter implements MediaCodec.OnFrameRenderedListener {
    public final Object target;
    public final com.google.android.exoplayer2.mediacodec.d.c listener;
    public final int kind;


    public FrameRenderedAdapter(com.google.android.exoplayer2.mediacodec.a target, com.google.android.exoplayer2.mediacodec.d.c listener) {
        kind = 0;
        this.target = target;
        this.listener = listener;
    }

    public FrameRenderedAdapter(com.google.android.exoplayer2.mediacodec.g target, com.google.android.exoplayer2.mediacodec.d.c listener) {
        kind = 1;
        this.target = target;
        this.listener = listener;
    }

    @Override
    public final void onFrameRendered(MediaCodec codec, long presentationTimeUs, long nanoTime) {
        // Kind 0 comes from the first constructor; every other value takes the default branch,
        // matching kind 1 from the second.
        switch (kind) {
            case 0: {
                com.google.android.exoplayer2.mediacodec.a a = (com.google.android.exoplayer2.mediacodec.a) target;
                // Throws NullPointerException before forwarding if target is null.
                Objects.requireNonNull(a);
                ((com.google.android.exoplayer2.video.d.b) listener).b(a, presentationTimeUs, nanoTime);
                break;
            }
            default: {
                com.google.android.exoplayer2.mediacodec.g a = (com.google.android.exoplayer2.mediacodec.g) target;
                Objects.requireNonNull(a);
                ((com.google.android.exoplayer2.video.d.b) listener).b(a, presentationTimeUs, nanoTime);
                break;
            }
        }
    }
}
