/*
 * Puts many single-method interface implementations into one class. Methods d, apply and g switch
 * on the mode fixed at construction, and the other methods ignore it. d parses a JSON object,
 * apply wraps a database timeout, advances a cursor or counts impressions, and g rebuilds player
 * objects from a Bundle. The static instances are ready-made values for these interfaces.
 */
package app.core;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.JsonReader;
import android.util.SparseBooleanArray;

import androidx.constraintlayout.core.state.Interpolator;
import androidx.constraintlayout.core.state.Transition;

import com.google.android.datatransport.runtime.synchronization.SynchronizationException;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoTimeoutException;
import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylistTracker;
import com.google.common.collect.ImmutableList;
import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;

import java.io.IOException;
import java.util.ArrayList;

public final class ModeDispatcher implements Interpolator, EventStore.Function, Dispatcher.DispatchCallback, com.google.android.exoplayer2.g.a, Dispatcher.FinishedCallback, ValueConsumer, com.google.android.exoplayer2.metadata.id3.a.a, HlsPlaylistTracker.a, ComponentVersions.Extractor, ReportJsonParser.ObjectParser, MappingFunction, PredicateFunction {
    /**
     * A mode with no case in a switching method takes that method's default branch, so MODE_0
     * passed to g builds track selection settings.
     */
    public static final ModeDispatcher MODE_0 = new ModeDispatcher(0);
    public static final ModeDispatcher MODE_2 = new ModeDispatcher(2);
    public static final ModeDispatcher MODE_3 = new ModeDispatcher(3);
    public static final ModeDispatcher MODE_4 = new ModeDispatcher(4);
    public static final ModeDispatcher MODE_7 = new ModeDispatcher(7);
    public static final ModeDispatcher MODE_9 = new ModeDispatcher(9);
    public static final ModeDispatcher MODE_10 = new ModeDispatcher(10);
    public static final ModeDispatcher MODE_11 = new ModeDispatcher(11);
    public static final ModeDispatcher MODE_13 = new ModeDispatcher(13);
    public static final ModeDispatcher MODE_14 = new ModeDispatcher(14);
    public static final ModeDispatcher MODE_15 = new ModeDispatcher(15);
    public static final ModeDispatcher MODE_16 = new ModeDispatcher(16);
    public static final ModeDispatcher MODE_17 = new ModeDispatcher(17);
    public final int mode;

    public ModeDispatcher(int mode) {
        this.mode = mode;
    }

    @Override
    public final float getInterpolation(float f) {
        return Transition.b(f);
    }

    @Override
    public final Object d(JsonReader jsonReader) throws IOException {
        // Mode 14 delegates to ReportJsonParser. Every other mode reads the object inline, keeps
        // only name, size, uuid and baseAddress, and skips any other key along with its value.
        switch (this.mode) {
            case 14:
                return ReportJsonParser.parseObject(jsonReader);
            default:
                ReportEncoder encoder = ReportJsonParser.encoder;
                jsonReader.beginObject();
                Long l = null;
                Long l2 = null;
                String str = null;
                String str2 = null;
                while (jsonReader.hasNext()) {
                    String nextName = jsonReader.nextName();
                    switch (nextName) {
                        case "name":
                            str = jsonReader.nextString();
                            if (str == null) {
                                throw new NullPointerException("Null name");
                            }
                            break;
                        case "size":
                            l2 = Long.valueOf(jsonReader.nextLong());
                            break;
                        case "uuid":
                            // The uuid is Base64 text decoded with the NO_WRAP flag (2) into a
                            // string. Unlike the other three fields, it is optional.
                            str2 = new String(Base64.decode(jsonReader.nextString(), 2), CrashlyticsReport.a);
                            break;
                        case "baseAddress":
                            l = Long.valueOf(jsonReader.nextLong());
                            break;
                        default:
                            jsonReader.skipValue();
                            break;
                    }
                }
                jsonReader.endObject();
                // Builds a space-separated list of missing fields: with only name present it
                // becomes " baseAddress size", giving "Missing required properties: baseAddress
                // size".
                String concat = l == null ? " baseAddress" : "";
                if (l2 == null) {
                    concat = StringConcat3.concat(concat, " size");
                }
                if (str == null) {
                    concat = StringConcat3.concat(concat, " name");
                }
                // An empty list means l, l2 and str are all set, so the unboxing below cannot hit
                // null.
                if (concat.isEmpty()) {
                    return new com.google.firebase.crashlytics.internal.model.n(l.longValue(), l2.longValue(), str, str2);
                }
                throw new IllegalStateException(StringConcat3.concat("Missing required properties:", concat));
        }
    }

    @Override
    public final Object apply(Object obj) {
        // Mode 1 never returns; it wraps the argument as the cause of a SynchronizationException.
        // Mode 2 advances the cursor and reports whether it moved to a row. Other modes return the
        // ImpressionList count.
        switch (this.mode) {
            case 1:
                Throwable cause = (Throwable) obj;
                EventEncoding encoding = EventStore.encoding;
                throw new SynchronizationException("Timed out while trying to open db.", cause);
            case 2:
                return Boolean.valueOf(((Cursor) obj).moveToNext());
            default:
                return ((ImpressionList) obj).count();
        }
    }

    @Override
    public final boolean b(int i, int i2, int i3, int i4, int i5) {
        com.google.android.exoplayer2.metadata.id3.a.a defaultPredicate = com.google.android.exoplayer2.metadata.id3.a.b;
        return false;
    }

    @Override
    public final void accept(Object obj) {
        ((com.google.android.exoplayer2.drm.b.a) obj).b();
    }

    @Override
    public final void invoke(Object obj) {
        com.google.android.exoplayer2.x.c listener = (com.google.android.exoplayer2.x.c) obj;
        int value = com.google.android.exoplayer2.k.H;
        listener.onPlayerError(ExoPlaybackException.createForUnexpected(new ExoTimeoutException(1), 1003));
    }

    @Override
    public final com.google.android.exoplayer2.g g(Bundle bundle) {
        // Each branch reads its values from the Bundle and falls back to defaults for absent keys.
        // Modes without a case build TrackSelection settings from the whole Bundle.
        switch (this.mode) {
            case 4:
                Object creator = com.google.android.exoplayer2.q.g.f;
                // Absent long keys come back as -9223372036854775807L and absent float keys as
                // -Float.MAX_VALUE, not as zero.
                return new com.google.android.exoplayer2.q.g(bundle.getLong(com.google.android.exoplayer2.q.g.a(0), -9223372036854775807L), bundle.getLong(com.google.android.exoplayer2.q.g.a(1), -9223372036854775807L), bundle.getLong(com.google.android.exoplayer2.q.g.a(2), -9223372036854775807L), bundle.getFloat(com.google.android.exoplayer2.q.g.a(3), -3.4028235E38f), bundle.getFloat(com.google.android.exoplayer2.q.g.a(4), -3.4028235E38f));
            case 5:
                com.google.android.exoplayer2.x.b emptyCommands = com.google.android.exoplayer2.x.b.b;
                // Integer.toString(0, 36) is "0". When no list is stored under that key, the
                // shared x.b.b value is returned instead of a new object.
                ArrayList<Integer> integerArrayList = bundle.getIntegerArrayList(Integer.toString(0, 36));
                if (integerArrayList == null) {
                    return com.google.android.exoplayer2.x.b.b;
                }
                SparseBooleanArray sparseBooleanArray = new SparseBooleanArray();
                // Each listed integer becomes a true flag, so the list [3, 7] yields a FlagSet
                // with flags 3 and 7 set.
                for (int i = 0; i < integerArrayList.size(); i++) {
                    sparseBooleanArray.append(integerArrayList.get(i).intValue(), true);
                }
                return new com.google.android.exoplayer2.x.b(new FlagSet(sparseBooleanArray));
            case 6:
                ImmutableList firstList = com.google.android.exoplayer2.h0.a(com.google.android.exoplayer2.h0.d.u, com.google.android.exoplayer2.util.b.b(bundle, com.google.android.exoplayer2.h0.s(0)));
                ImmutableList secondList = com.google.android.exoplayer2.h0.a(com.google.android.exoplayer2.h0.b.h, com.google.android.exoplayer2.util.b.b(bundle, com.google.android.exoplayer2.h0.s(1)));
                int[] intArray = bundle.getIntArray(com.google.android.exoplayer2.h0.s(2));
                // Without a stored int array, the identity order over the first list is used; a
                // three-element list gives {0, 1, 2}.
                if (intArray == null) {
                    intArray = new int[firstList.size()];
                    for (int i = 0; i < intArray.length; i++) {
                        intArray[i] = i;
                    }
                }
                return new com.google.android.exoplayer2.h0.c(firstList, secondList, intArray);
            case 10:
                com.google.android.exoplayer2.g.a<MediaGroup> groupCreator = MediaGroup.CREATOR;
                // The parcelable list under key "0" becomes the MediaGroup's array, with an empty
                // list used when the key is absent.
                return new MediaGroup(BundleUtils.fromBundleList(com.google.android.exoplayer2.n.H, bundle.getParcelableArrayList(Integer.toString(0, 36)), ImmutableList.of()).toArray(new com.google.android.exoplayer2.n[0]));
            default:
                TrackSelection.Settings defaults = TrackSelection.Settings.DEFAULT;
                return new TrackSelection.SettingsBuilder(bundle).build();
        }
    }

    @Override
    public final String e(Object obj) {
        return FirebaseCommonRegistrar.b((Context) obj);
    }

    @Override
    public final boolean test(Object obj) {
        KeyedEntry entry = (KeyedEntry) obj;
        // Passes only entries whose key and value name are both non-empty. TextUtils.isEmpty
        // treats null as empty, so null keys fail too.
        return (TextUtils.isEmpty(entry.getKey()) || TextUtils.isEmpty(entry.getValue().getName())) ? false : true;
    }

    @Override
    public final void a(Object obj, FlagSet flags) {
        // Only casts the argument: a non-PlaybackListener throws ClassCastException, and otherwise
        // nothing happens.
        PlaybackListener listener = (PlaybackListener) obj;
    }
}
