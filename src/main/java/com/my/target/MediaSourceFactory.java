/*
 * Builds a media source for a URI by first classifying it into an integer type and then choosing
 * how to load it. The type comes from the scheme, from the extension of the normalized path, or,
 * failing both, from a pattern match on the path whose second group is searched for format
 * markers. Only type 2 gets an HLS source wrapped in a CachedDataSourceFactory. All other types
 * share the progressive path, which is built from the same base data source factory.
 */
package com.my.target;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.google.android.exoplayer2.source.hls.HlsMediaSource;

import java.util.Objects;
import java.util.regex.Matcher;

import app.core.CachedDataSourceFactory;
import app.core.DefaultExtractors;
import app.core.ProgressiveExtractorFactory;
import app.core.UrlUtils;

public class MediaSourceFactory {

    @NonNull
    public static com.google.android.exoplayer2.source.i createMediaSource(@NonNull Uri uri, @NonNull Context context) {

        // The type stays 4 when the URI has no path or when none of the checks below match.
        int type = 4;

        com.google.android.exoplayer2.upstream.f dataSourceFactory = new com.google.android.exoplayer2.upstream.f(context,
                com.google.android.exoplayer2.util.d.B(context, "myTarget"));

        // The scheme check runs first and ignores case, so an RTSP URI is typed 3 whatever its
        // path ends with.
        if ("rtsp".equalsIgnoreCase(uri.getScheme())) {
            type = 3;
        } else {
            final String path = uri.getPath();
            if (path != null) {
                String fileName = UrlUtils.normalize(path);

                // Extension checks run on the normalized path: a path ending in .mpd gives 0, and
                // one ending in .m3u8 gives 2.
                if (fileName.endsWith(".mpd")) {
                    type = 0;
                } else if (fileName.endsWith(".m3u8")) {
                    type = 2;
                } else {
                    Matcher mpdDumpMatcher = com.google.android.exoplayer2.util.d.h.matcher(fileName);

                    // When the pattern matches, group 2 picks the type. A "format=mpd-time-csf"
                    // marker gives 0 and "format=m3u8-aapl" gives 2; anything else, or a missing
                    // group, gives 1.
                    if (mpdDumpMatcher.matches()) {
                        String extraInfo = mpdDumpMatcher.group(2);
                        if (extraInfo != null) {
                            if (extraInfo.contains("format=mpd-time-csf")) {
                                type = 0;
                            } else if (extraInfo.contains("format=m3u8-aapl")) {
                                type = 2;
                            } else {
                                type = 1;
                            }
                        } else {
                            type = 1;
                        }
                    } else {
                        type = 4;
                    }
                }
            }
        }

        // For example, a path ending in /master.m3u8 reaches this branch as type 2, while an .mpd
        // path, typed 0, falls through to the progressive source below.
        if (type == 2) {
            CachedDataSourceFactory cachedDataSourceFactory = new CachedDataSourceFactory(dataSourceFactory);
            HlsMediaSource hlsMediaSource = new HlsMediaSource.Factory(cachedDataSourceFactory)
                    .a(com.google.android.exoplayer2.q.b(uri));
            return hlsMediaSource;
        }

        // every other type is played as a progressive stream
        DefaultExtractors extractorsFactory = new DefaultExtractors();
        ProgressiveExtractorFactory extractorFactory = new ProgressiveExtractorFactory(extractorsFactory);
        com.google.android.exoplayer2.drm.a drmFactory = new com.google.android.exoplayer2.drm.a();
        com.google.android.exoplayer2.upstream.h errorPolicy = new com.google.android.exoplayer2.upstream.h();
        com.google.android.exoplayer2.q mediaItem = com.google.android.exoplayer2.q.b(uri);
        Objects.requireNonNull(mediaItem.b);
        Object tag = mediaItem.b.g;
        return new com.google.android.exoplayer2.source.m(mediaItem, dataSourceFactory, extractorFactory,
                drmFactory.b(mediaItem), errorPolicy, 1048576, null);
    }
}
