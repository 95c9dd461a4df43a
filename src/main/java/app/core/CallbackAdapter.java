/*
 * Adapts single captured objects to many unrelated callback interfaces: each constructor stores
 * its argument in target and fixes a kind code. Each interface method casts target to the type it
 * expects and delegates, so an instance works only through the interface that matches its
 * constructor; any other use fails with ClassCastException. onResult and apply serve several kinds
 * and switch on kind, with an unmatched kind falling to the default branch. apply covers a gzipped
 * JSON POST for kind 3, grouping cursor rows into a map for kind 5, and a campaign content chain
 * otherwise. Both fields are final, so one instance never changes role.
 */
package app.core;

import android.content.ClipData;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.ViewGroup;

import androidx.core.util.Predicate;
import androidx.fragment.app.FragmentKt;
import androidx.fragment.app.FragmentResultListener;
import androidx.navigation.NavController;
import androidx.navigation.ui.NavigationUI;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.material.navigation.NavigationBarView;
import com.google.firebase.encoders.EncodingException;
import com.google.internal.firebase.inappmessaging.v1.CampaignProto$ThickContent;
import com.my.target.ads.BaseInterstitialAd;
import com.my.target.instreamads.InstreamAudioAd;
import com.my.target.nativeads.NativeAppwallAd;
import com.my.target.nativeads.banners.NativeAppwallBanner;

import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.operators.maybe.MaybeToObservable;
import io.reactivex.internal.operators.observable.ObservableFlatMap;
import io.reactivex.internal.operators.single.SingleResumeNext;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

// Wraps one captured object as any of several callback types;
// kind tells which of them this instance stands for
public final class CallbackAdapter implements
    Predicate,
    FragmentResultListener,
    NavigationBarView.OnItemSelectedListener,
    GuardedStore.Action,
    EventStore.Transform,
    Retrier.Step,
    com.google.android.exoplayer2.source.k.a,
    AnalyticsEventListener,
    Continuation,
    Mapper,
    com.my.target.o_2.b,
    com.my.target.ie.a,
    com.my.target.fx.a,
    com.my.target.hc.a,
    com.my.target.i.b,
    com.my.target.w.b
{
    /**
     * Captured object; its runtime type must be the one its constructor took, because every method
     * casts it back without checking.
     */
    public final Object target;
    /**
     * Fixed by the constructor; only onResult and apply read it, since the other interface methods
     * each serve one kind alone.
     */
    public final int kind;

    public CallbackAdapter(
        final ObservableSettings target
    )
    {
        kind = 8;
        this.target = target;
    }

    /**
     * Kind 8: forwards the event name and parameters unchanged to the settings object's receiver.
     */
    @Override
    public void onEvent(
        final String name,
        final Bundle params
    ) {
        ((ObservableSettings)target).receiver.onEvent(
            name,
            params
        );
    }

    public CallbackAdapter(
        final com.google.android.exoplayer2.k target
    )
    {
        kind = 6;
        this.target = target;
    }

    /**
     * Kind 6: param0 must be a listener of type x.c; it receives the player's current C value.
     */
    @Override
    public void invoke(Object param0) {
        final com.google.android.exoplayer2.k player = (com.google.android.exoplayer2.k)target;
        com.google.android.exoplayer2.x.c listener = (com.google.android.exoplayer2.x.c)param0;
        listener.onMediaMetadataChanged(player.C);
    }

    public CallbackAdapter(
        final BaseInterstitialAd target
    )
    {
        kind = 11;

        this.target = target;
    }

    /**
     * Kinds 11 and 15 have their own branches; any other kind, including 16, is handled as a
     * NativeAppwallAd.
     */
    @Override
    public void onResult(com.my.target.cn param0, String param1) {
        switch (kind) {
            case 11: {
                BaseInterstitialAd baseInterstitialAd = (BaseInterstitialAd)target;
                baseInterstitialAd.b((com.my.target.cq) param0, param1);
                return;
            }
            // With no listener on the ad, the result is dropped without any callback.
            case 15: {
                InstreamAudioAd ad = (InstreamAudioAd)target;
                com.my.target.cp newBanner = (com.my.target.cp)param0;

                if (ad.h == null) {
                    return;
                }

                // A null banner or one whose cj() check is false is reported through onNoAd, using
                // "no ad" when no message came with it.
                if ((newBanner == null) || !(newBanner.cj())) {
                    if (param1 == null) {
                        param1 = "no ad";
                    }
                    ad.h.onNoAd(param1, ad);
                    return;
                }

                // The banner is stored and a new ad.f is built from it; volume, player (when one
                // is set) and midpoints go onto that new object before onLoad is called.
                ad.e = newBanner;
                (ad.f = com.my.target.au.a(ad, newBanner, ad.a_4, ad.b)).f(ad.i_2);
                ad.f.setVolume(ad.j);
                if (ad.g != null) {
                    ad.f.setPlayer(ad.g);
                }
                ad.configureMidpoints(ad.m, ad.l);
                ad.h.onLoad(ad);
                return;
            }
            // A null content reports onNoAd, with "no ad" as the default message; otherwise the
            // content is kept and its banners are wrapped before onLoad.
            default: {
                NativeAppwallAd ad = (NativeAppwallAd)target;
                com.my.target.ct content = (com.my.target.ct)param0;
                NativeAppwallAd.AppwallAdListener listener = ad.h;
                if (listener == null) {
                    return;
                } else if (content == null) {
                    if (param1 == null) {
                        param1 = "no ad";
                    }

                    listener.onNoAd(param1, ad);
                } else {
                    ad.i = content;

                    // Each wrapper is added to ad.g and mapped in ad.f to the banner it came from.
                    for (com.my.target.cj promoBanner : content.cq()) {
                        NativeAppwallBanner appwallBanner = NativeAppwallBanner.newBanner(promoBanner);
                        ad.g.add(appwallBanner);
                        ad.f.put(appwallBanner, promoBanner);
                    }

                    ad.h.onLoad(ad);
                }
            }
        }
    }

    public CallbackAdapter(
        final com.my.target.ao target
    )
    {
        kind = 12;

        this.target = target;
    }

    /**
     * Kind 12: only a true argument triggers the call; false does nothing.
     */
    @Override
    public void onLoad(boolean param0) {
        com.my.target.ao instance = (com.my.target.ao)target;
        if (param0) {
            instance.a.ae();
        }
    }

    public CallbackAdapter(
        final com.my.target.hd target
    )
    {
        kind = 14;

        this.target = target;
    }

    @Override
    public void onLayoutCompleted() {
        com.my.target.hd.a((com.my.target.hd)target);
    }

    public CallbackAdapter(
        final Map target
    )
    {
        kind = 5;

        this.target = target;
    }

    public CallbackAdapter(
        final NativeAppwallAd target
    )
    {
        kind = 16;

        this.target = target;
    }

    public CallbackAdapter(
        final java.util.function.Predicate target
    )
    {
        kind = 0;

        this.target = target;
    }

    /**
     * Kind 0: param0 must be a ClipData.Item, since it is cast before the wrapped predicate sees
     * it; any other argument throws ClassCastException.
     */
    @Override
    public boolean test(Object param0) {
        java.util.function.Predicate<Object> predicate = (java.util.function.Predicate<Object>)target;
        return predicate.test((ClipData.Item) param0);
    }

    public CallbackAdapter(
        final com.my.target.et.g target
    )
    {
        kind = 13;

        this.target = target;
    }

    /**
     * Kind 13: nothing happens unless both presenter.q and presenter.j are set. The detach steps
     * run only while q still has a parent, but listener m is notified either way.
     */
    @Override
    public void onClose() {
        com.my.target.et.g instance = (com.my.target.et.g)target;

        final com.my.target.et presenter = instance.this$0;
        if ((presenter.q != null) && (presenter.j != null)) {
            if (presenter.q.getParent() != null) {
                ((ViewGroup) presenter.q.getParent()).removeView(presenter.q);
                presenter.q.removeAllViews();
                presenter.b(presenter.j);
                presenter.a("default");
                // The close listener is cleared before q is dropped, so the detached view no
                // longer calls back into this adapter.
                presenter.q.setOnCloseListener(null);
                presenter.q = null;
            }

            com.my.target.et.c mraidDisplayListener = presenter.m;
            if (mraidDisplayListener != null) {
                mraidDisplayListener.an();
            }
        }
    }

    public CallbackAdapter(
        final InstreamAudioAd target
    )
    {
        kind = 15;

        this.target = target;
    }

    public CallbackAdapter(
        final ConfigHolder target
    )
    {
        kind = 10;

        this.target = target;
    }

    /**
     * Checked exceptions from any branch, such as IOException from the connection, leave through
     * rethrow unwrapped.
     */
    @Override
    public Object apply(Object param0) {
        try {
            switch (kind) {
                case 3: {
                    final TransportBackend self = (TransportBackend)target;
                    final TransportBackend.Request request = (TransportBackend.Request)param0;

                    Logger.debug(
                        "CctTransportBackend",
                        "Making request to: %s",
                        request.url
                    );

                    // The connect timeout is a fixed 30000 ms, while the read timeout comes from
                    // the backend. Redirects are not followed here, so the caller gets 301, 302 or
                    // 307 responses itself.
                    final HttpURLConnection connection = (HttpURLConnection)request.url.openConnection();
                    connection.setConnectTimeout(30000);
                    connection.setReadTimeout(self.readTimeout);
                    connection.setDoOutput(true);
                    connection.setInstanceFollowRedirects(false);
                    connection.setRequestMethod("POST");
                    connection.setRequestProperty(
                        "User-Agent",
                        String.format("datatransport/%s android/", "3.1.0")
                    );
                    // The body is sent as gzipped JSON, and a gzipped reply is accepted; an API
                    // key header is added only when the request carries one.
                    connection.setRequestProperty("Content-Encoding", "gzip");
                    connection.setRequestProperty("Content-Type", "application/json");
                    connection.setRequestProperty("Accept-Encoding", "gzip");

                    final String apiKey = request.apiKey;
                    if (apiKey != null) {
                        connection.setRequestProperty("X-Goog-Api-Key", apiKey);
                    }

                    // Closing this try block closes the gzip stream, which writes its trailer,
                    // before the response code is read below.
                    try (OutputStream outputStream = connection.getOutputStream();
                         GZIPOutputStream gzippedOutputStream = new GZIPOutputStream(outputStream)
                    ) {
                        BufferedWriter jsonBodyWriter = new BufferedWriter(new OutputStreamWriter(gzippedOutputStream));
                        ((JsonRequestEncoder) self.encoder).encode(request.body, jsonBodyWriter);
                    } catch (final ConnectException | UnknownHostException ex) {
                        Logger.error(
                            "CctTransportBackend",
                            "Couldn't open connection, returning with 500",
                            ex
                        );

                        return new TransportBackend.Response(500, null, 0L);
                    } catch (EncodingException | IOException ex) {
                        Logger.error(
                            "CctTransportBackend",
                            "Couldn't encode request, returning with 400",
                            ex
                        );

                        return new TransportBackend.Response(400, null, 0L);
                    }

                    final int code = connection.getResponseCode();

                    Logger.getTag("CctTransportBackend");
                    connection.getHeaderField("Content-Type");
                    Logger.getTag("CctTransportBackend");
                    connection.getHeaderField("Content-Encoding");
                    Logger.getTag("CctTransportBackend");

                    // For 301, 302 and 307, the Location header becomes the response's URL with no
                    // wait. A missing header makes new URL(null) throw MalformedURLException,
                    // which is rethrown.
                    if (code == HttpURLConnection.HTTP_MOVED_TEMP
                        || code == HttpURLConnection.HTTP_MOVED_PERM
                        || code == 307
                    ) {
                        final String location = connection.getHeaderField("Location");
                        return new TransportBackend.Response(code, new URL(location), 0L);
                    }

                    // Any other non-200 code, for example 404, returns Response(404, null, 0)
                    // without reading the body.
                    if (code != HttpURLConnection.HTTP_OK) {
                        return new TransportBackend.Response(code, null, 0L);
                    }

                    // The body is decompressed only when Content-Encoding is exactly "gzip". It is
                    // parsed by i.a, and the resulting ServerResponse's nextRequestWaitMillis is
                    // returned with the 200 code.
                    try (final InputStream inputStream = connection.getInputStream();
                         final InputStream data =
                             "gzip".equals(connection.getHeaderField("Content-Encoding"))
                                 ? new GZIPInputStream(inputStream)
                                 : inputStream
                    ) {
                        final long nextRequestWaitMillis =
                            ((ServerResponse) com.google.android.datatransport.cct.internal.i.a(
                                new BufferedReader(
                                    new InputStreamReader(data)
                                )
                            )).nextRequestWaitMillis;
                        return new TransportBackend.Response(code, null, nextRequestWaitMillis);
                    }
                }
                // Kind 5: reads the cursor to its end, grouping rows by column 0. For example,
                // rows (7, "a", "x") and (7, "b", "y") leave key 7 with a set of two entries. The
                // result lives in the target map, so this returns null.
                case 5: {
                    Map<Long, Set<EventStore.Entry>> groupedAttrs = (Map<Long, Set<EventStore.Entry>>)target;
                    Cursor cursor = (Cursor)param0;
                    EventEncoding encoding = EventStore.encoding;
                    while (cursor.moveToNext()) {
                        long eventId = cursor.getLong(0);
                        Set<EventStore.Entry> entries = groupedAttrs.get(Long.valueOf(eventId));
                        // A set is created the first time an event id is seen, so later rows with
                        // the same id join it.
                        if (entries == null) {
                            entries = new HashSet<>();
                            groupedAttrs.put(Long.valueOf(eventId), entries);
                        }
                        final EventStore.Entry entry = new EventStore.Entry(cursor.getString(1), cursor.getString(2), null);
                        entries.add(entry);
                    }
                    return null;
                }
                default: {
                    // Default kind: a campaign whose x() is true is returned at once, wrapped in
                    // an ImmediateValue. Any other campaign gets a chain, built from the item
                    // stream and matched on its id, that decides whether to emit.
                    ConfigHolder self = (ConfigHolder)target;
                    CampaignProto$ThickContent campaign = (CampaignProto$ThickContent)param0;
                    DeferredValue result;

                    if (campaign.x()) {
                        result = new ImmediateValue<>(campaign);
                    } else {
                        ItemStream itemStream = self.itemStream;
                        Objects.requireNonNull(itemStream);
                        String campaignId;

                        // The id comes from the vanilla payload when that is the payload case, and
                        // from the other payload otherwise.
                        if (campaign.y().equals(CampaignProto$ThickContent.PayloadCase.VANILLA_PAYLOAD)) {
                            campaignId = campaign.B().v();
                        } else {
                            campaignId = campaign.w().v();
                        }
                        DeferredValue items = itemStream.load();
                        io.reactivex.internal.operators.maybe.b modeItems =
                            new io.reactivex.internal.operators.maybe.b<>(items, ModeDispatcher.modeSixteen);
                        androidx.constraintlayout.core.state.a flatMapper = androidx.constraintlayout.core.state.a.o_3;
                        EventStream stream = (Object) modeItems instanceof ObservableConvertible
                            ? ((ObservableConvertible) (Object) modeItems).toStream()
                            : new MaybeToObservable<>(modeItems);
                        Objects.requireNonNull(stream);
                        int bufferSize = BufferConfig.bufferSize;
                        // A maxConcurrency of Integer.MAX_VALUE puts no limit on how many inner
                        // sources the flat map subscribes to at once. Both values must be positive
                        // or Checks rejects them.
                        Checks.verifyPositive(Integer.MAX_VALUE, "maxConcurrency");
                        Checks.verifyPositive(bufferSize, "bufferSize");
                        EventStream flattened;
                        // A scalar source is read right away: a null value yields the empty
                        // stream, and a non-null one a single mapped stream, which avoids a full
                        // flat map.
                        if (stream instanceof ScalarSource) {
                            Object value = ((ScalarSource) stream).call();
                            flattened = value == null ? EmptyStream.INSTANCE : new ScalarMappedStream<>(value, flatMapper);
                        } else {
                            flattened = new ObservableFlatMap<>(stream, flatMapper, false, Integer.MAX_VALUE, bufferSize);
                        }
                        io.reactivex.internal.operators.observable.d configured =
                            new io.reactivex.internal.operators.observable.d<>(flattened, AdsConfig.defaultConfig);
                        // A null campaign id fails here with "element is null" before the chain is
                        // finished.
                        Objects.requireNonNull(campaignId, "element is null");
                        Functions.e matcher = new Functions.e<>(campaignId);
                        FilteredStream matching = new FilteredStream<>(configured, matcher);
                        AnySingle found = new AnySingle<>(matching, ContentPredicate.instance);
                        Boolean fallback = Boolean.FALSE;
                        Objects.requireNonNull(fallback, "value is null");
                        ConstantSingle fallbackSingle = new ConstantSingle<>(fallback);
                        Functions.g resume = new Functions.g<>(fallbackSingle);
                        // If the search fails with an error, the chain continues with the constant
                        // false single instead of passing the error on.
                        SingleResumeNext next = new SingleResumeNext<>(found, resume);
                        MappedSingle mapped = new MappedSingle<>(next, new ContentMapper(campaign));
                        FilteredMaybe filtered = new FilteredMaybe<>(mapped, ResultMapper.instance);
                        result = new io.reactivex.internal.operators.maybe.b<>(filtered, new TypedCallbackAdapter(campaign));
                    }
                    return result;
                }
            }
        } catch (final Throwable cause) {
            throw rethrow(cause);
        }
    }

    public CallbackAdapter(
        final CrashReporter target
    )
    {
        kind = 9;

        this.target = target;
    }

    public CallbackAdapter(
        final EventSweeper target
    )
    {
        kind = 4;

        this.target = target;
    }

    /**
     * Kind 4: every stored event is passed to dispatch.send with a second argument of 1, one by
     * one in the store's order.
     */
    @Override
    public Object execute() {
        final EventSweeper sweeper = (EventSweeper)target;
        for (EventContext eventData : sweeper.store.getAll()) {
            sweeper.dispatch.send(eventData, 1);
        }
        return null;
    }

    public CallbackAdapter(
        final TransportBackend target
    )
    {
        kind = 3;

        this.target = target;
    }

    public CallbackAdapter(
        final SessionHolder target
    )
    {
        kind = 7;

        this.target = target;
    }

    public CallbackAdapter(
        final NavController target
    )
    {
        kind = 2;

        this.target = target;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem param0){
        final NavController navController = (NavController)target;

        return NavigationUI.c(
            navController,
            param0
        );
    }

    public CallbackAdapter(
        final ResultHandler target
    )
    {
        kind = 1;

        this.target = target;
    }

    @Override
    public void onFragmentResult(String param0, Bundle param1) {
        FragmentKt.a(
            (ResultHandler)target,
            param0,
            param1
        );
    }

    /**
     * When p() is true, the report's file is deleted and true is returned even if deletion fails,
     * in which case only a warning is logged. Otherwise the warning carries k() as its cause and
     * false is returned. This method reads only the task, not target.
     */
    @Override
    public Object b(Task param0) {
        final Task reportTask = param0;
        if (reportTask.p()) {
            final CrashReport report = (CrashReport)reportTask.l();
            report.reportId();
            Log.isLoggable("FirebaseCrashlytics", Log.DEBUG);
            File file = report.getFile();
            boolean deleted = file.delete();
            if (deleted) {
                file.getPath();
                Log.isLoggable("FirebaseCrashlytics", Log.DEBUG);
            }
            else {
                Log.w("FirebaseCrashlytics", "Crashlytics could not delete report file: " + file.getPath(), null);
            }
            return true;
        }

        Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport", reportTask.k());
        return false;
    }

    /**
     * The unchecked cast lets apply throw checked exceptions without declaring them; the return
     * type only allows the throw rethrow(...) form.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
