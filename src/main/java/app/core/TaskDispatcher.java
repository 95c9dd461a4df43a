/*
 * Bundles many unrelated callbacks into one class. Each constructor stores a kind number together
 * with a target and an argument, and each interface method casts those two fields back to the
 * types that constructor took. An instance is handed to whichever API expects the matching
 * interface. apply, execute, invoke and onResult switch on kind, while accept, then,
 * displayMessage, onClose, onLayout and onSuccess assume it. Calling a method that does not fit
 * the constructor used makes its casts fail. All three fields are final and set only in the
 * constructors.
 */
package app.core;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.SparseArray;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.inappmessaging.CampaignAnalytics;
import com.google.firebase.inappmessaging.EventType;
import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplay;
import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplayCallbacks;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigFetchThrottledException;
import com.google.protobuf.GeneratedMessageLite;
import com.my.target.ads.MyTargetView;
import com.my.target.common.models.VideoData;
import com.my.target.nativeads.NativeAd;
import com.my.target.nativeads.NativeAdLoader;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class TaskDispatcher implements Consumer2.Listener, EventStore.Listener, Dispatcher.DispatchCallback, Dispatcher.Listener, FirebaseInAppMessagingDisplay, ResultFunction, OnSuccessListener, Continuation, com.my.target.ab.a, com.my.target.fx.a, com.my.target.f.b, com.my.target.fu.d, com.my.target.s.b {
    /**
     * Picks the branch in methods that serve several kinds; each value from 0 to 20 is set by
     * exactly one constructor.
     */
    public final int kind;
    /**
     * The object acted on; its real type depends on kind, such as an EventStore for kind 2.
     */
    public final Object target;
    /**
     * Extra data for the call, such as the EventContext for kind 2 or the Date for kind 15.
     */
    public final Object argument;

    /**
     * Kind 7 only. Every key in keyList must have an entry in playerState.entries, because a
     * missing one makes requireNonNull throw before the listener is flushed.
     */
    @Override
    public final void accept(Object obj, KeyList keyList) {
        PlayerState playerState = (PlayerState) this.target;
        com.google.android.exoplayer2.x player = (com.google.android.exoplayer2.x) this.argument;
        PlayerListener listener = (PlayerListener) obj;
        SparseArray<PlayerListener.Entry> sparseArray = playerState.entries;
        SparseArray sparseArray2 = new SparseArray(keyList.size());
        for (int i = 0; i < keyList.size(); i++) {
            int key = keyList.keyAt(i);
            PlayerListener.Entry entry = sparseArray.get(key);
            Objects.requireNonNull(entry);
            sparseArray2.append(key, entry);
        }
        listener.flush();
    }

    /**
     * Kind 2 checks for stored events, kinds 11 and 12 rewrite an impression list and save it, and
     * every other kind is handled as 14, returning an updated ContextStore.
     */
    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 2:
                EventStore eventStore = (EventStore) this.target;
                EventContext eventContext = (EventContext) this.argument;
                SQLiteDatabase database = (SQLiteDatabase) obj;
                Tag tag = EventStore.TAG;
                // A null id returns false without querying the events table.
                Long contextId = eventStore.getContextId(database, eventContext);
                if (contextId == null) {
                    return Boolean.FALSE;
                }
                // LIMIT 1 stops at the first matching row, so moveToNext is true exactly when at
                // least one event exists.
                Cursor cursor = eventStore.getDatabase().rawQuery("SELECT 1 FROM events WHERE context_id = ? LIMIT 1", new String[]{contextId.toString()});
                try {
                    return Boolean.valueOf(cursor.moveToNext());
                } finally {
                    // Closing in finally releases the cursor even if moveToNext throws.
                    cursor.close();
                }
            case 11:
                ItemStream itemStream = (ItemStream) this.target;
                Impression impression = (Impression) this.argument;
                ImpressionList defaultItem = (ImpressionList) obj;
                ImpressionList impressionList = ItemStream.DEFAULT_IMPRESSIONS;
                Objects.requireNonNull(itemStream);
                // The builder starts from the existing list, so the new impression is added to the
                // current ones. j() precedes each write to b_3, and the message from h() is what
                // gets saved.
                GeneratedMessageLite.a builder = ImpressionList.newBuilder(defaultItem);
                builder.j();
                ImpressionList.addImpression((ImpressionList) builder.b_3, impression);
                ImpressionList impressionListBuild = (ImpressionList) builder.h();
                // The save is chained to an Impressions continuation tagged 0, while kind 12 uses
                // tag 1.
                return itemStream.provider.save(impressionListBuild).continueWith(new Impressions(itemStream, impressionListBuild, 0));
            case 12:
                ItemStream itemStream2 = (ItemStream) this.target;
                HashSet hashSet = (HashSet) this.argument;
                ImpressionList defaultItem2 = (ImpressionList) obj;
                ImpressionList impressionList2 = ItemStream.DEFAULT_IMPRESSIONS;
                Objects.requireNonNull(itemStream2);
                Logger.log("Existing impressions: ".concat(defaultItem2.toString()));
                // A fresh builder receives only impressions whose id is not in hashSet: ids a, b
                // and c with the set {b} give a and c, and an empty set keeps all of them.
                GeneratedMessageLite.a builderNewBuilder = ImpressionList.newBuilder();
                Iterator<Impression> it = defaultItem2.getImpressionsList().iterator();
                while (it.hasNext()) {
                    Impression next = it.next();
                    if (!hashSet.contains(next.getId())) {
                        builderNewBuilder.j();
                        ImpressionList.addImpression((ImpressionList) builderNewBuilder.b_3, next);
                    }
                }
                ImpressionList impressionListBuild2 = (ImpressionList) builderNewBuilder.h();
                Logger.log(StringHelper.newBuilder("New cleared impression list: ").append(impressionListBuild2.toString()).toString());
                return itemStream2.provider.save(impressionListBuild2).continueWith(new Impressions(itemStream2, impressionListBuild2, 1));
            default:
                // Kind 14 and any unmatched kind. The state in obj gets its last event cleared and
                // its sequence raised by one (4 becomes 5), and it is stored under the key's name
                // in a store built from target.
                ContextStore contextStore = (ContextStore) this.target;
                ContextKey contextKey = (ContextKey) this.argument;
                ContextState contextState = (ContextState) obj;
                ContextStore players = ContextDefaults.DEFAULT;
                GeneratedMessageLite.a stateBuilder = ContextState.newBuilder(contextState);
                stateBuilder.j();
                ContextState.clearLastEvent((ContextState) stateBuilder.b_3);
                long sequence = contextState.getSequence() + 1;
                stateBuilder.j();
                ContextState.setSequence((ContextState) stateBuilder.b_3, sequence);
                ContextState contextStateBuild = (ContextState) stateBuilder.h();
                GeneratedMessageLite.a storeBuilder = ContextStore.newBuilder(contextStore);
                String name = contextKey.getName();
                // A null key name throws here, before the map is touched.
                Objects.requireNonNull(name);
                storeBuilder.j();
                ContextStore.getMutableContextsMap((ContextStore) storeBuilder.b_3).put(name, contextStateBuild);
                // put replaces any existing state under the same name.
                return (ContextStore) storeBuilder.h();
        }
    }

    /**
     * Kind 15: records the fetch outcome and returns the same task, so later steps see the
     * original result. When p() is true, status -1 and the date's time are stored. Otherwise, a
     * non-null exception from k() stores status 2 for a throttling exception and 1 for any other,
     * and a null exception stores nothing.
     */
    @Override
    public final Object then(Task task) {
        com.google.firebase.remoteconfig.internal.c fetchHandler = (com.google.firebase.remoteconfig.internal.c) this.target;
        Date date = (Date) this.argument;
        int[] intervals = com.google.firebase.remoteconfig.internal.c.k;
        Objects.requireNonNull(fetchHandler);
        if (task.p()) {
            com.google.firebase.remoteconfig.internal.d metadata = fetchHandler.h;
            // Each write holds the lock on metadata.b, so it cannot interleave with other code
            // synchronized on that object.
            synchronized (metadata.b) {
                metadata.a.edit().putInt("last_fetch_status", -1).putLong("last_fetch_time_in_millis", date.getTime()).apply();
            }
        } else {
            Exception exception = task.k();
            if (exception != null) {
                if (exception instanceof FirebaseRemoteConfigFetchThrottledException) {
                    com.google.firebase.remoteconfig.internal.d metadata = fetchHandler.h;
                    synchronized (metadata.b) {
                        metadata.a.edit().putInt("last_fetch_status", 2).apply();
                    }
                } else {
                    com.google.firebase.remoteconfig.internal.d metadata = fetchHandler.h;
                    synchronized (metadata.b) {
                        metadata.a.edit().putInt("last_fetch_status", 1).apply();
                    }
                }
            }
        }
        return task;
    }

    /**
     * Kind 10: the controller holds at most one pending message. While one is pending, a new
     * message is logged and dropped, and its callbacks are not stored.
     */
    @Override
    public final void displayMessage(MessageContent messageContent, FirebaseInAppMessagingDisplayCallbacks firebaseInAppMessagingDisplayCallbacks) {
        DisplayController controller = (DisplayController) this.target;
        Activity activity = (Activity) this.argument;
        if (controller.pendingMessage == null) {
            // A null config throws here, before any controller field is set.
            Objects.requireNonNull(controller.config);
            controller.pendingMessage = messageContent;
            controller.callbacks = firebaseInAppMessagingDisplayCallbacks;
            // The message and callbacks are assigned before showMessage runs.
            controller.showMessage(activity);
        } else {
            UrlUtils.logInfo("Active FIAM exists. Skipping trigger");
        }
    }

    /**
     * Kind 0 returns what delegate.loadEvents gives for the context. Any other kind is handled as
     * 1: it passes the events to processEvents and returns null.
     */
    @Override
    public final Object execute() {
        switch (this.kind) {
            case 0:
                TaskHandler taskHandler = (TaskHandler) this.target;
                EventContext eventContext = (EventContext) this.argument;
                return taskHandler.delegate.loadEvents(eventContext);
            default:
                TaskHandler taskHandler2 = (TaskHandler) this.target;
                Iterable iterable = (Iterable) this.argument;
                taskHandler2.delegate.processEvents(iterable);
                return null;
        }
    }

    /**
     * Kind 3 reports changed tracks to an x.c listener. Kinds 4, 5, 6 and 8 call onPlay, onPause,
     * onEnded and onError on a PlayerListener. Every other kind is handled as 9, which calls
     * onPrepared and then onIdle.
     */
    @Override
    public final void invoke(Object obj) {
        int i = this.kind;
        if (i != 3) {
            if (i == 4) {
                PlayerListener.Entry entry = (PlayerListener.Entry) this.target;
                com.google.android.exoplayer2.i0 payload = (com.google.android.exoplayer2.i0) this.argument;
                ((PlayerListener) obj).onPlay();
                return;
            }
            if (i == 5) {
                PlayerListener.Entry entry2 = (PlayerListener.Entry) this.target;
                com.google.android.exoplayer2.r payload = (com.google.android.exoplayer2.r) this.argument;
                ((PlayerListener) obj).onPause();
                return;
            }
            if (i == 6) {
                PlayerListener.Entry entry3 = (PlayerListener.Entry) this.target;
                com.google.android.exoplayer2.x.b payload = (com.google.android.exoplayer2.x.b) this.argument;
                ((PlayerListener) obj).onEnded();
                return;
            }
            if (i != 8) {
                PlayerListener.Entry entry4 = (PlayerListener.Entry) this.target;
                PlaybackSnapshot playbackSnapshot = (PlaybackSnapshot) this.argument;
                PlayerListener listener = (PlayerListener) obj;
                listener.onPrepared();
                int state = playbackSnapshot.state;
                listener.onIdle();
                return;
            }
            PlayerListener.Entry entry5 = (PlayerListener.Entry) this.target;
            LoadEventInfo loadEventInfo = (LoadEventInfo) this.argument;
            ((PlayerListener) obj).onError();
            return;
        }
        TrackState trackState = (TrackState) this.target;
        TrackSnapshot trackSnapshot = (TrackSnapshot) this.argument;
        com.google.android.exoplayer2.x.c eventListener = (com.google.android.exoplayer2.x.c) obj;
        int constant = com.google.android.exoplayer2.k.H;
        // Passes the stored TrackState's trackGroups along with the snapshot.
        eventListener.onTracksChanged(trackState.trackGroups, trackSnapshot);
    }

    /**
     * Kind 17: a null presenter throws, and the dialog is dismissed only while isShowing reports
     * true.
     */
    @Override
    public final void onClose() {
        com.my.target.al presenter = (com.my.target.al) this.target;
        com.my.target.fn dialog = (com.my.target.fn) this.argument;
        Objects.requireNonNull(presenter);
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Kind 19: gives the stored string to setData on view.a, then calls setOnLayoutListener(null)
     * on it.
     */
    @Override
    public final void onLayout() {
        com.my.target.ew view = (com.my.target.ew) this.target;
        String data = (String) this.argument;
        view.a.setData(data);
        view.a.setOnLayoutListener(null);
    }

    /**
     * Kind 16 passes the banner section, message and callback to myTargetView.a. Kind 18 handles a
     * video section result. Every other kind is handled as 20, a native ad load.
     */
    @Override
    public final void onResult(com.my.target.cn result, String message) {
        switch (this.kind) {
            case 16:
                MyTargetView myTargetView = (MyTargetView) this.target;
                com.my.target.di.a loadCallback = (com.my.target.di.a) this.argument;
                com.my.target.cu bannerSection = (com.my.target.cu) result;
                int h = MyTargetView.h;
                myTargetView.a(bannerSection, message, loadCallback);
                break;
            case 18:
                com.my.target.at engine = (com.my.target.at) this.target;
                com.my.target.cr videoSection = (com.my.target.cr) this.argument;
                com.my.target.co response = (com.my.target.co) result;
                Objects.requireNonNull(engine);
                // A null response takes the failure path, and engine.g(videoSection, engine.l)
                // runs only while videoSection is identical to engine.g.
                if (response == null) {
                    if (message != null) {
                        StringConcat.join("loading doAfter service failed: ", message);
                    }
                    if (videoSection == engine.g) {
                        engine.g(videoSection, engine.l);
                    }
                } else {
                    // A section with the same name in the response is passed to videoSection.b
                    // when found, whether or not the section is current.
                    com.my.target.cr<VideoData> loadedSection = response.v(videoSection.getName());
                    if (loadedSection != null) {
                        videoSection.b(loadedSection);
                    }
                    // Only the current section sets engine.j and calls f.
                    if (videoSection == engine.g) {
                        engine.j = videoSection.cq();
                        engine.f();
                    }
                }
                break;
            default:
                NativeAdLoader nativeAdLoader = (NativeAdLoader) this.target;
                com.my.target.b request = (com.my.target.b) this.argument;
                com.my.target.cs nativeSection = (com.my.target.cs) result;
                // The identity check ignores results for any request other than the one in f. f is
                // cleared even when no listener e is set.
                if (request == nativeAdLoader.f) {
                    nativeAdLoader.f = null;
                    if (nativeAdLoader.e != null) {
                        List<com.my.target.cg> banners = nativeSection != null ? nativeSection.cq() : null;
                        // Each banner becomes one NativeAd with the loader's slot id, d and cache
                        // policy, in order, so 3 banners give a list of 3. A null section or an
                        // empty banner list delivers an empty list to onLoad.
                        if (banners != null && banners.size() >= 1) {
                            ArrayList arrayList = new ArrayList();
                            for (com.my.target.cg banner : banners) {
                                NativeAd nativeAd = new NativeAd(nativeAdLoader.a_4.getSlotId(), nativeAdLoader.d);
                                nativeAd.setCachePolicy(nativeAdLoader.a_4.getCachePolicy());
                                nativeAd.e = com.my.target.bf.a(nativeAd, banner);
                                arrayList.add(nativeAd);
                            }
                            nativeAdLoader.e.onLoad(arrayList);
                        } else {
                            nativeAdLoader.e.onLoad(new ArrayList());
                        }
                    }
                }
                break;
        }
    }

    /**
     * Kind 13: builds a CampaignAnalytics event for the message, with obj as the string result,
     * sets its type to CLICK_EVENT_TYPE and sends the bytes from b() through config. config must
     * be a TypedCallbackAdapter, or the cast fails.
     */
    @Override
    public final void onSuccess(Object obj) {
        MetricsLogger metricsLogger = (MetricsLogger) this.target;
        MessageContent messageContent = (MessageContent) this.argument;
        String result = (String) obj;
        MetricsLogger.Callback callback = metricsLogger.config;
        EventType eventType = EventType.CLICK_EVENT_TYPE;
        GeneratedMessageLite.a builder = metricsLogger.createEventBuilder(messageContent, result);
        builder.j();
        CampaignAnalytics.v((CampaignAnalytics) builder.b_3, eventType);
        byte[] bytes = ((CampaignAnalytics) builder.h()).b();
        ((TypedCallbackAdapter) callback).send(bytes);
    }

    /**
     * Each constructor fixes kind from its parameter types. The five PlayerListener.Entry
     * overloads differ only by payload type, giving kinds 4, 5, 6, 8 and 9.
     */
    public TaskDispatcher(com.google.firebase.remoteconfig.internal.c fetchHandler, Date date) {
        this.kind = 15;
        this.target = fetchHandler;
        this.argument = date;
    }

    public TaskDispatcher(MyTargetView myTargetView, com.my.target.di.a loadCallback) {
        this.kind = 16;
        this.target = myTargetView;
        this.argument = loadCallback;
    }

    public TaskDispatcher(com.my.target.al presenter, com.my.target.fn dialog) {
        this.kind = 17;
        this.target = presenter;
        this.argument = dialog;
    }

    public TaskDispatcher(com.my.target.at engine, com.my.target.cr videoSection) {
        this.kind = 18;
        this.target = engine;
        this.argument = videoSection;
    }

    public TaskDispatcher(com.my.target.ew view, String data) {
        this.kind = 19;
        this.target = view;
        this.argument = data;
    }

    public TaskDispatcher(NativeAdLoader nativeAdLoader, com.my.target.b request) {
        this.kind = 20;
        this.target = nativeAdLoader;
        this.argument = request;
    }

    public TaskDispatcher(DisplayController displayController, Activity activity) {
        this.kind = 10;
        this.target = displayController;
        this.argument = activity;
    }

    public TaskDispatcher(ContextStore contextStore, ContextKey contextKey) {
        this.kind = 14;
        this.target = contextStore;
        this.argument = contextKey;
    }

    /**
     * Kind 7 is the only kind served by accept.
     */
    public TaskDispatcher(PlayerState playerState, com.google.android.exoplayer2.x player) {
        this.kind = 7;
        this.target = playerState;
        this.argument = player;
    }

    public TaskDispatcher(TrackState trackState, TrackSnapshot trackSnapshot) {
        this.kind = 3;
        this.target = trackState;
        this.argument = trackSnapshot;
    }

    public TaskDispatcher(EventStore eventStore, EventContext eventContext) {
        this.kind = 2;
        this.target = eventStore;
        this.argument = eventContext;
    }

    public TaskDispatcher(PlayerListener.Entry entry, com.google.android.exoplayer2.i0 payload) {
        this.kind = 4;
        this.target = entry;
        this.argument = payload;
    }

    public TaskDispatcher(PlayerListener.Entry entry, com.google.android.exoplayer2.r payload) {
        this.kind = 5;
        this.target = entry;
        this.argument = payload;
    }

    public TaskDispatcher(PlayerListener.Entry entry, com.google.android.exoplayer2.x.b payload) {
        this.kind = 6;
        this.target = entry;
        this.argument = payload;
    }

    public TaskDispatcher(PlayerListener.Entry entry, LoadEventInfo loadEventInfo) {
        this.kind = 8;
        this.target = entry;
        this.argument = loadEventInfo;
    }

    public TaskDispatcher(PlayerListener.Entry entry, PlaybackSnapshot playbackSnapshot) {
        this.kind = 9;
        this.target = entry;
        this.argument = playbackSnapshot;
    }

    public TaskDispatcher(MetricsLogger metricsLogger, MessageContent messageContent) {
        this.kind = 13;
        this.target = metricsLogger;
        this.argument = messageContent;
    }

    /**
     * Kinds 11 and 12 share an ItemStream target: the argument type chooses between adding one
     * impression and removing a set of ids.
     */
    public TaskDispatcher(ItemStream itemStream, HashSet hashSet) {
        this.kind = 12;
        this.target = itemStream;
        this.argument = hashSet;
    }

    public TaskDispatcher(ItemStream itemStream, Impression impression) {
        this.kind = 11;
        this.target = itemStream;
        this.argument = impression;
    }

    /**
     * Kinds 0 and 1 share a TaskHandler target: the argument type chooses processEvents or
     * loadEvents in execute.
     */
    public TaskDispatcher(TaskHandler taskHandler, Iterable iterable) {
        this.kind = 1;
        this.target = taskHandler;
        this.argument = iterable;
    }

    public TaskDispatcher(TaskHandler taskHandler, EventContext eventContext) {
        this.kind = 0;
        this.target = taskHandler;
        this.argument = eventContext;
    }
}
