/*
 * Packs one deferred callback into a Runnable. Each constructor overload stores its three
 * arguments in first, second and third and fixes kind, and run switches on kind, casts the fields
 * back to that overload's parameter types and performs the callback. The branches cover player
 * queue tracking, decoder, DRM and media-load listener events, remote-config key delivery, ad
 * video, load-timeout and tracking work, and call response or failure delivery. The fields are
 * final and set only in constructors, so each branch's field casts always match what was stored.
 * Kinds 0 to 23 have their own case; kind 24, the only other value a constructor sets, lands in
 * default.
 */
package app.core;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.google.android.gms.common.util.BiConsumer;
import com.google.common.collect.ImmutableList;
import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplayCallbacks;
import com.my.target.nativeads.banners.NativeBanner;
import com.my.target.nativeads.banners.NativePromoBanner;
import com.yandex.mobile.ads.common.BidderTokenLoadListener;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.BlockingQueue;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds nothing beyond its four final fields; the effects of run land on the objects passed in,
 * such as the loader listener cleared by kind 10 or the cached JSON edited by kind 15.
 */
public final class CallbackTask implements Runnable {
    /**
     * Set by the constructor overload and never in declaration order; for example the exoplayer2.t
     * overload, declared fourth, sets 0.
     */
    public final int kind;
    /**
     * Stored as Object so one class serves every overload; run casts them back per kind, and since
     * casting null succeeds, a null argument only fails where its branch dereferences it.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                com.google.android.exoplayer2.t queueOwner = (com.google.android.exoplayer2.t) first;
                ImmutableList.a queueBuilder = (ImmutableList.a) second;
                com.google.android.exoplayer2.source.i.a readingPeriod = (com.google.android.exoplayer2.source.i.a) third;
                PlayerAnalytics analytics = queueOwner.c;
                List queue = queueBuilder.e();
                PlayerAnalytics.PeriodQueueTracker tracker = analytics.queueTracker;
                com.google.android.exoplayer2.x player = analytics.player;
                // The tracker and player are null-checked before any write, so a missing one
                // throws before the tracker is touched.
                Objects.requireNonNull(player);
                Objects.requireNonNull(tracker);
                // Keeps an immutable list rather than the builder, so the tracker's queue cannot
                // change through later builder use.
                tracker.queue = ImmutableList.copyOf(queue);
                // With an empty queue the playing and reading periods keep their old values and a
                // null reading period is tolerated; otherwise the head becomes the playing period,
                // e.g. queue [A, B] gives playingPeriod A, and a null reading period throws.
                if (!queue.isEmpty()) {
                    tracker.playingPeriod = (com.google.android.exoplayer2.source.i.a) queue.get(0);
                    Objects.requireNonNull(readingPeriod);
                    tracker.readingPeriod = readingPeriod;
                }
                // Only fills currentPeriod while it is still null; a value already set is kept
                // even though the queue was just replaced.
                if (tracker.currentPeriod == null) {
                    tracker.currentPeriod = PlayerAnalytics.PeriodQueueTracker.findCurrentPeriod(player, tracker.queue,
                            tracker.playingPeriod, tracker.period);
                }
                tracker.updateTimelines(player.m());
                return;
            }
            case 1: {
                com.google.android.exoplayer2.audio.b.a dispatcher = (com.google.android.exoplayer2.audio.b.a) first;
                com.google.android.exoplayer2.n format = (com.google.android.exoplayer2.n) second;
                DecoderReuseInfo reuseInfo = (DecoderReuseInfo) third;
                com.google.android.exoplayer2.audio.b listener = dispatcher.b;
                int sdkInt = com.google.android.exoplayer2.util.d.a_4;
                // Two calls in fixed order: first with the format alone, then with the format plus
                // reuse info; the second re-reads dispatcher.b rather than using the local
                // listener.
                listener.J(format);
                dispatcher.b.i(format, reuseInfo);
                return;
            }
            case 2: {
                com.google.android.exoplayer2.drm.b.a dispatcher = (com.google.android.exoplayer2.drm.b.a) first;
                com.google.android.exoplayer2.drm.b listener = (com.google.android.exoplayer2.drm.b) second;
                Exception error = (Exception) third;
                // The listener travels in the task itself; the dispatcher only supplies its a and
                // b fields as the leading arguments before the error.
                listener.B(dispatcher.a, dispatcher.b, error);
                return;
            }
            case 3: {
                com.google.android.exoplayer2.source.j.a dispatcher = (com.google.android.exoplayer2.source.j.a) first;
                com.google.android.exoplayer2.source.j listener = (com.google.android.exoplayer2.source.j) second;
                MediaLoadInfo loadInfo = (MediaLoadInfo) third;
                // Same shape as kind 2: the listener comes from the task and the dispatcher's a
                // and b precede the load info.
                listener.f(dispatcher.a, dispatcher.b, loadInfo);
                return;
            }
            case 4: {
                com.google.android.exoplayer2.video.e.a dispatcher = (com.google.android.exoplayer2.video.e.a) first;
                com.google.android.exoplayer2.n format = (com.google.android.exoplayer2.n) second;
                DecoderReuseInfo reuseInfo = (DecoderReuseInfo) third;
                com.google.android.exoplayer2.video.e listener = dispatcher.b;
                int sdkInt = com.google.android.exoplayer2.util.d.a_4;
                // Same two-call order as kind 1, on the video dispatcher's listener.
                listener.u(format);
                dispatcher.b.E(format, reuseInfo);
                return;
            }
            case 5: {
                BackgroundExecutor.CacheListener localCacheListener = (BackgroundExecutor.CacheListener) first;
                MessageContent messageContent = (MessageContent) second;
                CacheKey cacheKey = (CacheKey) third;
                BlockingQueue<Runnable> workQueue = BackgroundExecutor.WORK_QUEUE;
                Objects.requireNonNull(localCacheListener);
                throw null;
            }
            case 6: {
                BackgroundExecutor.DownloadListener localDownloadListener = (BackgroundExecutor.DownloadListener) first;
                MessageContent messageContent = (MessageContent) second;
                FirebaseInAppMessagingDisplayCallbacks.InAppMessagingErrorReason errorReason = (FirebaseInAppMessagingDisplayCallbacks.InAppMessagingErrorReason) third;
                BlockingQueue<Runnable> workQueue = BackgroundExecutor.WORK_QUEUE;
                Objects.requireNonNull(localDownloadListener);
                throw null;
            }
            case 7: {
                BiConsumer listener = (BiConsumer) first;
                String key = (String) second;
                com.google.firebase.remoteconfig.internal.b container = (com.google.firebase.remoteconfig.internal.b) third;
                int flags = ConfigParameterHandler.flags;
                // Key and container go straight to the consumer with no null checks here.
                listener.accept(key, container);
                return;
            }
            case 8: {
                com.my.target.al videoPlayer = (com.my.target.al) first;
                FrameLayout videoView = (com.my.target.fu) second;
                ProgressBar progressBar = (ProgressBar) third;
                Objects.requireNonNull(videoPlayer);
                // A weak reference means this player does not by itself keep the view alive.
                videoPlayer.d = new WeakReference<>(videoView);
                // 8 and 0 are View.GONE and View.VISIBLE: the progress bar goes away and the video
                // view appears.
                progressBar.setVisibility(8);
                videoView.setVisibility(0);
                // A previous tracker gets fR called before the b field is overwritten with a
                // tracker built from the current viewability and stat holder.
                com.my.target.iu oldTracker = videoPlayer.b;
                if (oldTracker != null) {
                    oldTracker.fR();
                }
                com.my.target.iu tracker = videoPlayer.b = com.my.target.iu.a(videoPlayer.a.getViewability(), videoPlayer.a.getStatHolder());
                // The new view is attached to the tracker only while g is true; otherwise the
                // tracker is created but given no view.
                if (videoPlayer.g) {
                    tracker.u(videoView);
                }
                com.my.target.ir.a(videoPlayer.a.getStatHolder().I("playbackStarted"), videoView.getContext());
                return;
            }
            case 9: {
                com.my.target.b loader = (com.my.target.b) first;
                com.my.target.di request = (com.my.target.di) second;
                Context context = (Context) third;
                // The value g builds from request and context is passed to f along with d, the
                // request and the context.
                loader.f(loader.g(request, context), loader.d, request, context);
                return;
            }
            case 10: {
                com.my.target.b loader = (com.my.target.b) first;
                com.my.target.cn result = (com.my.target.cn) second;
                String error = (String) third;
                com.my.target.b.b_2 listener = loader.e_3;
                // The listener fires at most once per assignment: it is cleared after the call, so
                // a later kind-10 run on the same loader finds null and does nothing, and an
                // already-null listener is skipped silently.
                if (listener != null) {
                    listener.onResult(result, error);
                    loader.e_3 = null;
                }
                return;
            }
            case 11: {
                com.my.target.f ad = (com.my.target.f) first;
                com.my.target.di request = (com.my.target.di) second;
                Context context = (Context) third;
                // Timeout path: after e is called on g_2 with h_2, f receives a null result and a
                // fixed message together with the original request and context.
                ad.g_2.e(ad.h_2);
                ad.f(null, "ad loading timeout", request, context);
                return;
            }
            case 12: {
                com.my.target.i loader = (com.my.target.i) first;
                com.my.target.di request = (com.my.target.di) second;
                Context context = (Context) third;
                // Same timeout sequence as kind 11, using this loader type's g and h fields.
                loader.g.e(loader.h);
                loader.f(null, "ad loading timeout", request, context);
                return;
            }
            case 13: {
                String adCode = (String) first;
                NativePromoBanner nativeBanner = (NativePromoBanner) second;
                Context context = (Context) third;
                String adF;
                // The ad code, the banner's display fields and the context go to ij.a; a null
                // result sends nothing, otherwise the result, passed through ic.ah, is sent to the
                // fixed ad-context endpoint.
                if ((adF = com.my.target.ij.a(adCode, nativeBanner.getNavigationType(), nativeBanner.getTitle(), nativeBanner.getCtaText(),
                        nativeBanner.getDomain(), nativeBanner.getAgeRestrictions(), nativeBanner.getDisclaimer(),
                        nativeBanner.getDescription(), nativeBanner.getRating(), nativeBanner.getVotes(),
                        nativeBanner.hasVideo(), context)) != null) {
                    com.my.target.dd.cW().e("https://ad.mail.ru/mobile/adcontext", com.my.target.ic.ah(adF), context);
                }
                return;
            }
            case 14: {
                String adCode = (String) first;
                NativeBanner nativeBanner = (NativeBanner) second;
                Context context = (Context) third;
                String adF;
                // Same as kind 13 except the hasVideo argument is always false instead of being
                // read from the banner.
                if ((adF = com.my.target.ij.a(adCode, nativeBanner.getNavigationType(), nativeBanner.getTitle(), nativeBanner.getCtaText(),
                        nativeBanner.getDomain(), nativeBanner.getAgeRestrictions(), nativeBanner.getDisclaimer(),
                        nativeBanner.getDescription(), nativeBanner.getRating(), nativeBanner.getVotes(), false,
                        context)) != null) {
                    com.my.target.dd.cW().e("https://ad.mail.ru/mobile/adcontext", com.my.target.ic.ah(adF), context);
                }
                return;
            }
            case 15: {
                com.my.target.im notificationChanger = (com.my.target.im) first;
                com.my.target.cj banner = (com.my.target.cj) second;
                Context context = (Context) third;
                Objects.requireNonNull(notificationChanger);

                // Read before the try, so a null banner throws out of run instead of being caught
                // and logged below.
                String bannerId = banner.getId();

                // Stays null unless a matching banner entry was updated, which is the only case
                // that reaches the disk write.
                String savedData = null;
                try {
                    // The lookup walks raw data, then the object under the section's name, then
                    // its banners array, then the entry whose bannerID equals the banner id,
                    // editing that entry in place.
                    JSONObject rawData = notificationChanger.a.cy();
                    if (rawData == null) {
                        com.my.target.ae.a("unable to change cached notification for banner " + bannerId + ": no raw data in section");
                    } else {
                        JSONObject sectionObject = rawData.getJSONObject(notificationChanger.a.getName());
                        if (sectionObject == null) {
                            com.my.target.ae.a("unable to change cached notification for banner " + bannerId + ": no section object in raw data");
                        } else {
                            JSONArray bannersArray = sectionObject.getJSONArray("banners");
                            if (bannersArray != null) {
                                int length = bannersArray.length();
                                // Stops at the first match, so with duplicate ids later entries
                                // keep their old flag; ids [7, 9, 9] with banner 9 update only
                                // index 1.
                                for (int i = 0; i < length; i++) {
                                    // A non-object element makes this cast throw; the catch below
                                    // logs it and savedData stays null.
                                    JSONObject bannerObject = (JSONObject) bannersArray.get(i);
                                    String storedId = bannerObject.getString("bannerID");
                                    if (storedId != null && storedId.equals(bannerId)) {
                                        bannerObject.put("hasNotification", banner.isHasNotification());
                                        com.my.target.ae.a("notification changed in raw data for banner " + bannerId);
                                        // The whole raw object is serialized, not just the
                                        // section, so the disk write receives the full cached
                                        // data.
                                        savedData = rawData.toString();
                                        break;
                                    }
                                }
                            } else {
                                com.my.target.ae.a("unable to change cached notification for banner " + bannerId + ": no banners array in section object");
                            }
                        }
                    }
                } catch (Throwable error) {
                    com.my.target.ae.a("error updating cached notification for section " + notificationChanger.a.getName() + " and banner " + bannerId + ": " + error);
                }

                if (savedData != null) {
                    // The disk cache is opened only when there is text to save; a null cache is
                    // logged and nothing is written.
                    com.my.target.ib diskCache = com.my.target.ib.R(context);
                    if (diskCache == null) {
                        com.my.target.ae.a("unable to open disk cache and save text data for slotId: " + notificationChanger.b.getSlotId());
                    } else {
                        // Keyed by the slot id from b, not by the banner id.
                        diskCache.a(notificationChanger.b.getSlotId(), savedData, true);
                    }
                }

                return;
            }
            case 16: {
                com.my.target.ir trackingRegistry = (com.my.target.ir) first;
                String str = (String) second;
                Context context = (Context) third;
                com.my.target.ir sharedRegistry = com.my.target.ir.a;
                String url;
                // The string goes through a with true; a null result means no request, otherwise
                // the URL is sent through the sender from df.da with null as its second argument.
                if ((url = trackingRegistry.a(str, true)) != null) {
                    com.my.target.df.da().e(url, null, context);
                }

                return;
            }
            case 17: {
                com.my.target.ir trackingRegistry = (com.my.target.ir) first;
                com.my.target.cy metric = (com.my.target.cy) second;
                Context context = (Context) third;
                com.my.target.ir sharedRegistry = com.my.target.ir.a;
                // Unlike kind 16, b is called with the metric first, and the flag for a comes from
                // the metric's cM instead of a fixed true.
                trackingRegistry.b(metric);
                String url;
                if ((url = trackingRegistry.a(metric.getUrl(), metric.cM())) != null) {
                    com.my.target.df.da().e(url, null, context);
                }

                return;
            }
            case 18: {
                com.my.target.ir trackingRegistry = (com.my.target.ir) first;
                List stats = (List) second;
                Context context = (Context) third;
                com.my.target.ir sharedRegistry = com.my.target.ir.a;
                Objects.requireNonNull(trackingRegistry);
                // The sender is fetched once for the whole list; each metric then takes the same b
                // and a steps as kind 17, and an empty list sends nothing.
                com.my.target.de sender = com.my.target.df.da();
                // Elements are cast one at a time, so a non-metric element throws partway through,
                // after earlier metrics were already sent.
                for (com.my.target.cy metric : (List<com.my.target.cy>) stats) {
                    trackingRegistry.b(metric);
                    String resultStr;
                    if ((resultStr = trackingRegistry.a(metric.getUrl(), metric.cM())) != null) {
                        sender.e(resultStr, null, context);
                    }
                }
                return;
            }
            case 19: {
                // Kinds 19 to 22 only forward the three fields, in stored order, to a static
                // method of the first argument's class.
                com.yandex.mobile.ads.impl.jw.a.d((com.yandex.mobile.ads.impl.jw.a) first,
                        (com.yandex.mobile.ads.impl.jw) second, (com.yandex.mobile.ads.impl.jw.c) third);
                return;
            }
            case 20: {
                com.yandex.mobile.ads.impl.pq0.a((com.yandex.mobile.ads.impl.pq0) first, (Context) second,
                        (BidderTokenLoadListener) third);
                return;
            }
            case 21: {
                com.yandex.mobile.ads.impl.r9.a((com.yandex.mobile.ads.impl.r9) first,
                        (com.yandex.mobile.ads.impl.ja) second, (com.yandex.mobile.ads.impl.yi0) third);
                return;
            }
            case 22: {
                net.elrilin.ads.admob.AdMobFactory.createBannerAd((net.elrilin.ads.admob.AdMobFactory) first,
                        (AdBinding) second, (AdEventListener) third);
                return;
            }
            case 23: {
                retrofit2.e.b.a wrapper = (retrofit2.e.b.a) first;
                ResponseCallback responseCallback = (ResponseCallback) second;
                Throwable throwable = (Throwable) third;
                // Reports the failure against the enclosing call object this$0, not the wrapper,
                // with the stored throwable unchanged.
                responseCallback.onFailure(wrapper.this$0, throwable);
                return;
            }
            default: {
                retrofit2.e.b.a wrapper = (retrofit2.e.b.a) first;
                ResponseCallback responseCallback = (ResponseCallback) second;
                retrofit2.o_2 response = (retrofit2.o_2) third;
                // Only kind 24 reaches here; cancellation is checked when the task runs rather
                // than when it was built, and an uncancelled call gets the stored response
                // unchanged.
                if (wrapper.this$0.b.isCanceled()) {
                    // A call cancelled meanwhile is reported as a failure.
                    responseCallback.onFailure(wrapper.this$0, new IOException("Canceled"));
                } else {
                    responseCallback.onResponse(wrapper.this$0, response);
                }
                return;
            }
        }
    }

    public CallbackTask(com.google.android.exoplayer2.audio.b.a first, com.google.android.exoplayer2.n second, DecoderReuseInfo third) {
        kind = 1;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public CallbackTask(com.google.android.exoplayer2.drm.b.a first, com.google.android.exoplayer2.drm.b second, Exception third) {
        kind = 2;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public CallbackTask(com.google.android.exoplayer2.source.j.a first, com.google.android.exoplayer2.source.j second, MediaLoadInfo third) {
        kind = 3;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Declared fourth but sets kind 0; kind numbers follow the switch cases, not constructor
     * order.
     */
    public CallbackTask(com.google.android.exoplayer2.t first, ImmutableList.a second, com.google.android.exoplayer2.source.i.a third) {
        kind = 0;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public CallbackTask(com.google.android.exoplayer2.video.e.a first, com.google.android.exoplayer2.n second, DecoderReuseInfo third) {
        kind = 4;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public CallbackTask(BiConsumer first, String second, com.google.firebase.remoteconfig.internal.b third) {
        kind = 7;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public CallbackTask(com.my.target.al first, com.my.target.fu second, ProgressBar third) {
        kind = 8;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Kinds 10 and 9 share the loader type and are chosen by the second parameter: a result here,
     * a request in the next overload.
     */
    public CallbackTask(com.my.target.b first, com.my.target.cn second, String third) {
        kind = 10;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public CallbackTask(com.my.target.b first, com.my.target.di second, Context third) {
        kind = 9;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public CallbackTask(com.my.target.f first, com.my.target.di second, Context third) {
        kind = 11;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public CallbackTask(com.my.target.i first, com.my.target.di second, Context third) {
        kind = 12;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public CallbackTask(com.my.target.im first, com.my.target.cj second, Context third) {
        kind = 15;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * The three registry overloads differ only in the second parameter's type, so a bare null
     * there is ambiguous and will not compile without a cast.
     */
    public CallbackTask(com.my.target.ir first, com.my.target.cy second, Context third) {
        kind = 17;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public CallbackTask(com.my.target.ir first, String second, Context third) {
        kind = 16;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public CallbackTask(com.my.target.ir first, List second, Context third) {
        kind = 18;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public CallbackTask(com.yandex.mobile.ads.impl.jw.a first, com.yandex.mobile.ads.impl.jw second,
            com.yandex.mobile.ads.impl.jw.c third) {
        kind = 19;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public CallbackTask(com.yandex.mobile.ads.impl.pq0 first, Context second, BidderTokenLoadListener third) {
        kind = 20;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public CallbackTask(com.yandex.mobile.ads.impl.r9 first, com.yandex.mobile.ads.impl.ja second, com.yandex.mobile.ads.impl.yi0 third) {
        kind = 21;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public CallbackTask(String first, NativeBanner second, Context third) {
        kind = 14;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Kinds 13 and 14 differ only by banner type; a NativePromoBanner picks 13, the branch that
     * forwards hasVideo.
     */
    public CallbackTask(String first, NativePromoBanner second, Context third) {
        kind = 13;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public CallbackTask(net.elrilin.ads.admob.AdMobFactory first, AdBinding second, AdEventListener third) {
        kind = 22;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public CallbackTask(BackgroundExecutor.CacheListener first, MessageContent second, CacheKey third) {
        kind = 5;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public CallbackTask(BackgroundExecutor.DownloadListener first, MessageContent second, FirebaseInAppMessagingDisplayCallbacks.InAppMessagingErrorReason third) {
        kind = 6;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Kinds 23 and 24 share wrapper and callback and are chosen by the third argument: a Throwable
     * gives the failure path, a response gives kind 24.
     */
    public CallbackTask(retrofit2.e.b.a call, ResponseCallback second, Throwable third) {
        kind = 23;
        first = call;
        this.second = second;
        this.third = third;
    }

    public CallbackTask(retrofit2.e.b.a call, ResponseCallback second, retrofit2.o_2 third) {
        kind = 24;
        first = call;
        this.second = second;
        this.third = third;
    }
}
