/*
 * One adapter class implements many callback interfaces and routes each call to a target object,
 * whose role is fixed by the constructor used; each constructor also sets a kind tag. Only apply
 * and invoke branch on kind. The other methods cast target directly and assume the matching
 * constructor built the object. Depending on kind, apply records dropped log events from a cursor,
 * returns stored campaign content, chains a context lookup, or builds the campaign fetch stream,
 * which prefers cached data unless a forced fetch applies.
 */
package app.core;

import android.database.Cursor;

import com.google.android.datatransport.Priority;
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.internal.firebase.inappmessaging.v1.CampaignProto$ThickContent;
import com.my.target.nativeads.NativeAd;

import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.operators.maybe.MaybeCreate;
import io.reactivex.internal.operators.maybe.MaybeFlatten;
import io.reactivex.internal.operators.maybe.MaybeObserveOn;
import io.reactivex.internal.operators.maybe.MaybeSwitchIfEmpty;
import io.reactivex.internal.operators.maybe.MaybeToFlowable;
import io.reactivex.internal.operators.maybe.MaybeZipArray;

import java.util.Objects;

public final class TypedCallbackAdapter implements ResultHandler, EventStoreCallback, DispatchCallback, DispatchListener, MappingFunction, OnSuccessListener, CampaignTrackerListener, com.my.target.ie.a, com.my.target.s.b {
    public final int kind;
    public final Object target;

    @Override
    public final void onEvents(Object obj, EventFlags flags) {
        // Casts target to the player, so this assumes the kind-3 constructor; the flags are
        // wrapped in x.d before reaching the listener.
        com.google.android.exoplayer2.x player = (com.google.android.exoplayer2.x) this.target;
        int i = com.google.android.exoplayer2.k.H;
        ((com.google.android.exoplayer2.x.c) obj).onEvents(player, new com.google.android.exoplayer2.x.d(flags));
    }

    @Override
    public final Object apply(Object obj) {
        int i = this.kind;
        if (i == 1) {
            EventStore eventStore = (EventStore) this.target;
            Cursor cursor = (Cursor) obj;
            Objects.requireNonNull(eventStore);
            // Each row supplies an int from column 0 and a string from column 1 and is recorded as
            // dropped with reason MESSAGE_TOO_OLD; the method returns null once the cursor is
            // exhausted, and an empty cursor records nothing.
            while (cursor.moveToNext()) {
                int i2 = cursor.getInt(0);
                String string = cursor.getString(1);
                eventStore.recordLogEventDropped(i2, LogEventDropped.Reason.MESSAGE_TOO_OLD, string);
            }
            return null;
        } else if (i != 5) {
            if (i != 6) {
                // Reached for every kind other than 1, 5 and 6, so target must be a
                // ContextDefaults in those cases.
                ContextDefaults contextDefaults = (ContextDefaults) this.target;
                ContextStore contextStore = (ContextStore) obj;
                return contextDefaults.source.lookup(contextStore).andThen(new ContextRecord(contextDefaults, contextStore));
            }
            // The content is returned whatever the Boolean input holds.
            CampaignProto$ThickContent thickContent = (CampaignProto$ThickContent) this.target;
            Boolean bool = (Boolean) obj;
            return thickContent;
        }
        ConfigHolder configHolder = (ConfigHolder) this.target;
        String str = (String) obj;
        // Cache source: the ConfigLoader Maybe, switching to parsed storage when it is empty, with
        // CacheValueHandler run on each storage hit.
        CampaignCacheClient cacheClient = configHolder.cacheClient;
        ConfigLoader configLoader = new ConfigLoader(cacheClient);
        io.reactivex.internal.operators.maybe.a cachedSource = new io.reactivex.internal.operators.maybe.a<>(configLoader);
        MaybeResult storedSource = cacheClient.storage.read(Parsers.responseParser()).doOnSuccess(new CacheValueHandler(cacheClient));
        MaybeSwitchIfEmpty cacheOrStorage = new MaybeSwitchIfEmpty<>(cachedSource, storedSource);
        CacheValidityCheck validityCheck = new CacheValidityCheck(cacheClient);
        // FilteredMaybe with CacheValidityCheck can turn a value into an empty result. Errors pass
        // through CacheErrorHandler and logging before EmptyOnError takes over.
        MaybeResult cached = new FilteredMaybe<>(cacheOrStorage, validityCheck).doOnError(new CacheErrorHandler(cacheClient)).doOnSuccess(CacheHitLogger.INSTANCE).doOnError(CacheErrorLogger.INSTANCE).onErrorResumeNext(EmptyOnError.INSTANCE);
        ArrayTransform arrayTransform = new ArrayTransform(configHolder, 0);
        CallbackAdapter callbackAdapter = new CallbackAdapter(configHolder);
        FetchTransform fetchTransform = new FetchTransform(configHolder, str, 0);
        androidx.constraintlayout.core.state.a aVar = androidx.constraintlayout.core.state.a.p;
        ResultTransform resultTransform = new ResultTransform(configHolder, str, callbackAdapter, fetchTransform, aVar);
        // Stored data falls back to AppConstants.emptyValue() both when empty and on error, so
        // this Maybe always ends with a value.
        MaybeResult stored = configHolder.localStore.loadAll().doOnError(FetchErrorLogger.INSTANCE).defaultIfEmpty(AppConstants.emptyValue()).onErrorResumeNext(MaybeResult.just(AppConstants.emptyValue()));
        // The id task and the token task are each wrapped in a MaybeCreate, zipped by
        // IdTokenCombiner, then observed on the configured scheduler; a null scheduler fails right
        // away.
        Task<String> id = configHolder.idProvider.getId();
        MultiTypeCallback multiTypeCallback = new MultiTypeCallback(id);
        MaybeCreate maybeCreate = new MaybeCreate<>(multiTypeCallback);
        Task<TokenResult> task = configHolder.idProvider.a(false);
        MultiTypeCallback multiTypeCallback2 = new MultiTypeCallback(task);
        MaybeCreate maybeCreate2 = new MaybeCreate<>(multiTypeCallback2);
        IdTokenCombiner combiner = IdTokenCombiner.INSTANCE;
        Functions.a zipper = new Functions.a<>(combiner);
        MaybeProducer[] sources = {maybeCreate, maybeCreate2};
        MaybeZipArray maybeZipArray = new MaybeZipArray<>(sources, zipper);
        TaskScheduler scheduler = configHolder.schedulerProvider.scheduler;
        Objects.requireNonNull(scheduler, "scheduler is null");
        MaybeObserveOn maybeObserveOn = new MaybeObserveOn<>(maybeZipArray, scheduler);
        MultiTaskHandler multiTaskHandler = new MultiTaskHandler(configHolder, maybeObserveOn);
        DeviceStatus deviceStatus = configHolder.deviceStatus;
        boolean z;
        // On a fresh install, only the "ON_FOREGROUND" trigger forces a fetch; otherwise
        // testDevice decides. Example: freshInstall true with "ON_FOREGROUND" is forced, while
        // freshInstall false with testDevice false tries the cache first.
        if (deviceStatus.freshInstall) {
            z = str.equals("ON_FOREGROUND");
        } else {
            z = deviceStatus.testDevice;
        }
        StreamResult result;
        if (z) {
            R$dimen.logInfo(String.format("Forcing fetch from service rather than cache. Test Device: %s | App Fresh Install: %s", new Object[]{Boolean.valueOf(configHolder.deviceStatus.testDevice), Boolean.valueOf(configHolder.deviceStatus.freshInstall)}));
            // The forced path never reads the cache: stored data goes through MultiTaskHandler and
            // then ResultTransform.
            MaybeFlatten flatten = new MaybeFlatten<>(stored, multiTaskHandler);
            MaybeFlatten flatten2 = new MaybeFlatten<>(flatten, resultTransform);
            // Both paths end the same way, using toStream when the flattened Maybe is
            // StreamConvertible and MaybeToFlowable otherwise.
            result = flatten2 instanceof StreamConvertible ? ((StreamConvertible) flatten2).toStream() : new MaybeToFlowable<>(flatten2);
        } else {
            R$dimen.logDebug("Attempting to fetch campaigns using cache");
            // The fetch source is subscribed only if cached completes empty, and arrayTransform
            // runs on each fetched value.
            MaybeResult fetched = new MaybeFlatten<>(stored, multiTaskHandler).doOnSuccess(arrayTransform);
            MaybeSwitchIfEmpty cacheOrFetch = new MaybeSwitchIfEmpty<>(cached, fetched);
            MaybeFlatten flatten = new MaybeFlatten<>(cacheOrFetch, resultTransform);
            result = flatten instanceof StreamConvertible ? ((StreamConvertible) flatten).toStream() : new MaybeToFlowable<>(flatten);
        }
        return result;
    }

    public final void sendPayload(byte[] bArr) {
        // Wraps the bytes with a null first field and default priority, then schedules them on the
        // target; this assumes the kind-9 constructor.
        MessagePayload message = new MessagePayload<>(null, bArr, Priority.DEFAULT);
        ((ConsumerAdapterTargetImpl) ((ConsumerAdapterTarget) this.target)).schedule(message, AdsConfig.DEFAULT_CALLBACK);
    }

    @Override
    public final void invoke(Object obj) {
        // Kind 2 reports the track state's playback error. Any other kind still casts target to
        // PlayerListener.Holder and then just calls onEvent on the argument.
        int i = this.kind;
        if (i != 2) {
            PlayerListener.Holder holder = (PlayerListener.Holder) this.target;
            ((PlayerListener) obj).onEvent();
        } else {
            TrackState trackState = (TrackState) this.target;
            int i3 = com.google.android.exoplayer2.k.H;
            ((com.google.android.exoplayer2.x.c) obj).onPlayerErrorChanged(trackState.playbackError);
        }
    }

    @Override
    public final void onLoad(boolean z) {
        com.my.target.an owner = (com.my.target.an) this.target;
        // Only a successful load triggers owner.c.ae(); false does nothing.
        if (z) {
            owner.c.ae();
        }
    }

    @Override
    public final void onSuccess(Object obj) {
        // Each success is forwarded and immediately followed by completion, so the emitter never
        // waits for more values.
        ResultEmitter resultEmitter = (ResultEmitter) this.target;
        resultEmitter.onSuccess(obj);
        resultEmitter.onComplete();
    }

    /**
     * Kind values are only tags. apply tests 1, 5 and 6 and invoke tests 2; for every other
     * method, target only has to suit the method called.
     */
    public TypedCallbackAdapter(com.google.android.exoplayer2.x player) {
        this.kind = 3;
        this.target = player;
    }

    public TypedCallbackAdapter(ResultEmitter resultEmitter) {
        this.kind = 7;
        this.target = resultEmitter;
    }

    @Override
    public final Object execute() {
        // Casts target to LogEventDropListener, matching the kind-0 constructor.
        return ((LogEventDropListener) this.target).getEventStore();
    }

    @Override
    public final void onResult(com.my.target.cn adData, String str) {
        // adData is cast to cs, so any other cn subtype throws ClassCastException; target must be
        // the kind-11 NativeAd.
        NativeAd.b((NativeAd) this.target, (com.my.target.cs) adData, str);
    }

    public TypedCallbackAdapter(NativeAd nativeAd) {
        this.kind = 11;
        this.target = nativeAd;
    }

    public TypedCallbackAdapter(com.my.target.an owner) {
        this.kind = 10;
        this.target = owner;
    }

    public TypedCallbackAdapter(ConsumerAdapterTarget consumerAdapterTarget) {
        this.kind = 9;
        this.target = consumerAdapterTarget;
    }

    public TypedCallbackAdapter(ContextDefaults contextDefaults) {
        this.kind = 8;
        this.target = contextDefaults;
    }

    public TypedCallbackAdapter(PlayerListener.Holder holder) {
        this.kind = 4;
        this.target = holder;
    }

    /**
     * Kind 1 selects the cursor branch of apply.
     */
    public TypedCallbackAdapter(EventStore eventStore) {
        this.kind = 1;
        this.target = eventStore;
    }

    public TypedCallbackAdapter(LogEventDropListener logEventDropListener) {
        this.kind = 0;
        this.target = logEventDropListener;
    }

    /**
     * Kind 2 selects the playback-error branch of invoke.
     */
    public TypedCallbackAdapter(TrackState trackState) {
        this.kind = 2;
        this.target = trackState;
    }

    /**
     * Kind 6 makes apply return this content.
     */
    public TypedCallbackAdapter(CampaignProto$ThickContent campaignProto$ThickContent) {
        this.kind = 6;
        this.target = campaignProto$ThickContent;
    }

    /**
     * Kind 5 selects the campaign fetch stream in apply.
     */
    public TypedCallbackAdapter(ConfigHolder configHolder) {
        this.kind = 5;
        this.target = configHolder;
    }
}
