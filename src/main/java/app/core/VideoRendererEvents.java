/*
 * Static video-renderer callbacks that each take the player as their first argument. Every method
 * body is empty, so a call returns at once and has no effect on the player, the surface or the
 * decoder counters.
 */
package app.core;

import android.view.Surface;

import com.yandex.mobile.ads.impl.pl;
import com.yandex.mobile.ads.impl.sf;
import com.yandex.mobile.ads.impl.vm0;

public final class VideoRendererEvents {
      public static void onVideoSizeChanged(vm0 player, int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
      }

      public static void onDroppedFrames(vm0 player,int count, long elapsedMs) {
      }

      public static void setSurface(vm0 player,Surface surface) {
      }

      public static void onFormatChanged(vm0 player,pl format) {
      }

      public static void onDecoderEnabled(vm0 player,sf decoderCounters) {
      }

      public static void onDecoderInitialized(vm0 player,String decoderName, long initializedTimestampMs, long initializationDurationMs) {
      }

      public static void onDecoderDisabled(vm0 player,sf decoderCounters) {
      }
}
