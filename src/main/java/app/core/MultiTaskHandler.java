/*
 * Bundles many unrelated two-argument callbacks into one object that implements every listener
 * interface they need. Each constructor records a kind code and two captured objects. Each
 * interface method then casts first and second back to the types that constructor took, and
 * methods shared by several callbacks switch on kind. Callers must invoke only the interface
 * method that matches the constructor used, because any other call fails in its casts. One flow
 * spans kinds: apply for kind 13 builds a reactive campaign fetch around a new kind 14 handler,
 * whose apply performs the blocking server request.
 */
package app.core;


import kotlin.reflect.KProperty;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;

import androidx.navigation.NavController;
import androidx.navigation.ui.NavigationUI;

import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.security.ProviderInstaller;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.firebase.inappmessaging.CampaignAnalytics;
import com.google.firebase.inappmessaging.EventType;
import com.google.protobuf.GeneratedMessageLite;
import com.my.target.ads.MyTargetView;
import com.my.target.common.models.AudioData;
import com.my.target.nativeads.NativeBannerAd;
import com.my.target.nativeads.NativeBannerAdLoader;

import io.grpc.MethodDescriptor;
import io.grpc.stub.ClientCalls;
import io.reactivex.internal.operators.maybe.MaybeSwitchIfEmpty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import net.elrilin.relax.sounds.ui.community.pager.CommunityPagerFragment;
import net.elrilin.relax.sounds.ui.sounds.pager.SoundViewPagerFragment;

public final class MultiTaskHandler implements NavigationView.OnNavigationItemSelectedListener, SynchronizationGuard.CriticalSection, EventStore.Function, ListenerSet.Event, Deferred.Handler, ExceptionCallback, MappingFunction, OnSuccessListener, com.my.target.ab.a, com.my.target.i.b, com.my.target.s.b, com.yandex.mobile.ads.impl.ia, TabLayoutMediator.TabConfigurationStrategy {
    // Selects which of the bundled callback bodies this instance runs.
    public final int kind;
    /**
     * The owner object captured at construction, whose real type depends on kind; second holds the
     * paired payload, also typed per kind.
     */
    public final Object first;
    public final Object second;

    /**
     * Kinds 4 and 6 through 10 come from these PlayerListener.EventInfo constructors, and invoke
     * dispatches all of them.
     */
    public MultiTaskHandler(PlayerListener.EventInfo eventInfo, PlaybackException playbackException) {
        this.kind = 4;
        this.first = eventInfo;
        this.second = playbackException;
    }

    public MultiTaskHandler(PlayerListener.EventInfo eventInfo, Metadata metadata) {
        this.kind = 7;
        this.first = eventInfo;
        this.second = metadata;
    }

    public MultiTaskHandler(PlayerListener.EventInfo eventInfo, com.google.android.exoplayer2.w trackGroups) {
        this.kind = 6;
        this.first = eventInfo;
        this.second = trackGroups;
    }

    public MultiTaskHandler(PlayerListener.EventInfo eventInfo, Exception error) {
        this.kind = 9;
        this.first = eventInfo;
        this.second = error;
    }

    public MultiTaskHandler(PlayerListener.EventInfo eventInfo, LoadEventInfo loadEventInfo) {
        this.kind = 10;
        this.first = eventInfo;
        this.second = loadEventInfo;
    }

    public MultiTaskHandler(PlayerListener.EventInfo eventInfo, AudioAttributes2 audioAttributes) {
        this.kind = 8;
        this.first = eventInfo;
        this.second = audioAttributes;
    }

    /**
     * obj must be a PlayerListener. Kind selects the callback: 4 is error, 5 tracks, 6 track
     * groups, 7 metadata, 8 audio attributes and 9 exception. Every other kind, such as 10 from
     * the LoadEventInfo constructor, falls through to the load-event callback.
     */
    @Override
    public final void invoke(Object obj) {
        switch (this.kind) {
            case 4:
                PlayerListener.EventInfo this$0 = (PlayerListener.EventInfo) this.first;
                PlaybackException error = (PlaybackException) this.second;
                ((PlayerListener) obj).onPlayerError();
                return;
            case 5:
                PlayerListener.EventInfo this$02 = (PlayerListener.EventInfo) this.first;
                com.google.android.exoplayer2.r tracks = (com.google.android.exoplayer2.r) this.second;
                ((PlayerListener) obj).onTracksChanged();
                return;
            case 6:
                PlayerListener.EventInfo this$03 = (PlayerListener.EventInfo) this.first;
                com.google.android.exoplayer2.w trackGroups = (com.google.android.exoplayer2.w) this.second;
                ((PlayerListener) obj).onTrackGroupsChanged();
                return;
            case 7:
                PlayerListener.EventInfo this$04 = (PlayerListener.EventInfo) this.first;
                Metadata metadata = (Metadata) this.second;
                ((PlayerListener) obj).onMetadata();
                return;
            case 8:
                PlayerListener.EventInfo this$05 = (PlayerListener.EventInfo) this.first;
                AudioAttributes2 audioAttributes = (AudioAttributes2) this.second;
                ((PlayerListener) obj).onAudioAttributesChanged();
                return;
            case 9:
                PlayerListener.EventInfo this$06 = (PlayerListener.EventInfo) this.first;
                Exception error2 = (Exception) this.second;
                ((PlayerListener) obj).onException();
                return;
            default:
                PlayerListener.EventInfo this$07 = (PlayerListener.EventInfo) this.first;
                LoadEventInfo loadEventInfo = (LoadEventInfo) this.second;
                ((PlayerListener) obj).onLoadEvent();
                return;
        }
    }

    /**
     * Kind 15 pairs the tracker with the message content that onSuccess reports on.
     */
    public MultiTaskHandler(CampaignTracker campaignTracker, MessageContent messageContent) {
        this.kind = 15;
        this.first = campaignTracker;
        this.second = messageContent;
    }

    /**
     * Runs when the string result arrives. It builds an analytics message from the stored content
     * and that string, and passes the builder's instance and the impression event type to
     * CampaignAnalytics.v. It then serializes the message to bytes and logs them. The logger field
     * is cast to AnalyticsLoggerImpl, so any other logger type fails here.
     */
    @Override
    public final void onSuccess(Object obj) {
        CampaignTracker campaignTracker = (CampaignTracker) this.first;
        MessageContent messageContent = (MessageContent) this.second;
        String str = (String) obj;
        CampaignTracker.AnalyticsLogger logger = campaignTracker.analyticsLogger;
        EventType eventType = EventType.IMPRESSION_EVENT_TYPE;
        GeneratedMessageLite.Builder builder = campaignTracker.newAnalyticsBuilder(messageContent, str);
        // copyOnWrite must come before any write to builder.instance, because a protobuf-lite
        // builder can share its instance with messages it has already built; this call gives the
        // builder a private copy first.
        builder.copyOnWrite();
        CampaignAnalytics.v((CampaignAnalytics) builder.instance, eventType);
        byte[] bytes = ((CampaignAnalytics) builder.build()).toByteArray();
        ((AnalyticsLoggerImpl) logger).logEvent(bytes);
    }

    /**
     * Kind 0 links item selections in a NavigationView to a NavController.
     */
    public MultiTaskHandler(NavController navController, NavigationView navigationView) {
        this.kind = 0;
        this.first = navController;
        this.second = navigationView;
    }

    /**
     * Returns whatever NavigationUI.b reports for the chosen item; under the listener contract,
     * true means the item was handled.
     */
    @Override
    public final boolean onNavigationItemSelected(MenuItem menuItem) {
        return NavigationUI.b((NavController) this.first, (NavigationView) this.second, menuItem);
    }

    /**
     * Kinds 1 and 2 share execute, which branches on kind.
     */
    public MultiTaskHandler(TaskHandler eventSession, EventContext eventInternal) {
        this.kind = 1;
        this.first = eventSession;
        this.second = eventInternal;
    }

    public MultiTaskHandler(TaskHandler eventSession, Map exemptions) {
        this.kind = 2;
        this.first = eventSession;
        this.second = exemptions;
    }

    /**
     * Kind 1 returns the store's pending-events answer for the stored context. Any other kind
     * treats second as a map from String key to Integer count, records each entry as dropped with
     * reason INVALID_PAYLOD, and returns null. For example, a map of "a" to 3 records 3 drops for
     * "a".
     */
    @Override
    public final Object execute() {
        switch (this.kind) {
            case 1: {
                TaskHandler eventSession = (TaskHandler) this.first;
                EventContext eventInternal = (EventContext) this.second;
                return eventSession.eventStore.hasPendingEvents(eventInternal);
            }
            default: {
                TaskHandler eventSession = (TaskHandler) this.first;
                Map exemptions = (Map) this.second;
                // Fails with a NullPointerException before the loop if no session was captured.
                Objects.requireNonNull(eventSession);
                for (Map.Entry entry : (Set<Map.Entry>) exemptions.entrySet()) {
                    eventSession.metricsCounter.recordDroppedEvent(((Integer) entry.getValue()).intValue(), LogEventDropped.Reason.INVALID_PAYLOD, (String) entry.getKey());
                }
                return null;
            }
        }
    }

    /**
     * Kind 19 forwards its string callback a to a static method of the stored component's class,
     * along with both stored objects.
     */
    public MultiTaskHandler(com.yandex.mobile.ads.impl.r9 adComponent, com.yandex.mobile.ads.impl.yi0 adInfo) {
        this.kind = 19;
        this.first = adComponent;
        this.second = adInfo;
    }

    @Override
    public final void a(String str) {
        com.yandex.mobile.ads.impl.r9.b((com.yandex.mobile.ads.impl.r9) this.first, (com.yandex.mobile.ads.impl.yi0) this.second, str);
    }

    /**
     * Kinds 16 to 18 all receive their result through onResult, which casts that result to a
     * different type for each kind.
     */
    public MultiTaskHandler(MyTargetView myTargetView, com.my.target.di.a adParams) {
        this.kind = 16;
        this.first = myTargetView;
        this.second = adParams;
    }

    public MultiTaskHandler(com.my.target.au engine, com.my.target.cr section) {
        this.kind = 17;
        this.first = engine;
        this.second = section;
    }

    public MultiTaskHandler(NativeBannerAdLoader nativeBannerAdLoader, com.my.target.b adLoader) {
        this.kind = 18;
        this.first = nativeBannerAdLoader;
        this.second = adLoader;
    }

    /**
     * Kind 16 passes the result, the string and the stored parameters to the view. Kind 17 handles
     * a load for the engine's section. Every other kind finishes a native banner load.
     */
    @Override
    public final void onResult(com.my.target.cn result, String str) {
        switch (this.kind) {
            case 16:
                MyTargetView myTargetView = (MyTargetView) this.first;
                com.my.target.di.a adParams = (com.my.target.di.a) this.second;
                com.my.target.cu adBanner = (com.my.target.cu) result;
                int i = MyTargetView.h;
                myTargetView.a(adBanner, str, adParams);
                return;
            case 17:
                com.my.target.au engine = (com.my.target.au) this.first;
                com.my.target.cr section = (com.my.target.cr) this.second;
                com.my.target.cp ad = (com.my.target.cp) result;
                Objects.requireNonNull(engine);
                // A null result logs str when it is present. Any further call happens only when
                // section is the same object as the engine's g field.
                if (ad == null) {
                    if (str != null) {
                        AdLogger.log("loading doAfter service failed: ", str);
                    }
                    if (section == engine.g) {
                        engine.h(section, engine.m);
                        return;
                    }
                    return;
                }
                // On success, the entry with this section's name is looked up in the result and
                // passed to section.b only if it is found. engine.k and engine.g() change only for
                // the section matching engine.g.
                com.my.target.cr<AudioData> audioSection = ad.w(section.getName());
                if (audioSection != null) {
                    section.b(audioSection);
                }
                if (section == engine.g) {
                    engine.k = section.cq();
                    engine.g();
                    return;
                }
                return;
            default:
                com.my.target.nativeads.NativeBannerAdLoader this$0 = (com.my.target.nativeads.NativeBannerAdLoader) this.first;
                com.my.target.b adLoader = (com.my.target.b) this.second;
                com.my.target.cs adHtmlBanner = (com.my.target.cs) result;
                // Results are ignored unless adLoader is the same object as this$0.f. Clearing f
                // afterwards means a second callback from the same loader is also ignored.
                if (adLoader != this$0.f) {
                    return;
                }
                this$0.f = null;
                com.my.target.nativeads.NativeBannerAdLoader.OnLoad onLoad = this$0.e;
                // With no OnLoad callback set, the result is dropped, and f has already been
                // cleared by this point.
                if (onLoad == null) {
                    return;
                }
                List<com.my.target.cg> banners = null;
                if (adHtmlBanner != null) {
                    banners = adHtmlBanner.cq();
                }
                // One NativeBannerAd is made per banner, using the loader's slot id and cache
                // policy. A null result or an empty banner list still calls onLoad, with an empty
                // list.
                ArrayList<NativeBannerAd> list = new ArrayList<>();
                if (banners != null && banners.size() >= 1) {
                    for (com.my.target.cg banner : banners) {
                        NativeBannerAd nativeBannerAd = new NativeBannerAd(this$0.a_4.getSlotId(), this$0.d);
                        nativeBannerAd.setCachePolicy(this$0.a_4.getCachePolicy());
                        nativeBannerAd.e = com.my.target.bh.a(nativeBannerAd, banner);
                        list.add(nativeBannerAd);
                    }
                }
                onLoad.onLoad(list);
                return;
        }
    }

    public MultiTaskHandler(List tabItems, CommunityPagerFragment fragment) {
        this.kind = 20;
        this.first = tabItems;
        this.second = fragment;
    }

    public MultiTaskHandler(List tabItems, SoundViewPagerFragment fragment) {
        this.kind = 21;
        this.first = tabItems;
        this.second = fragment;
    }

    /**
     * Position i indexes the captured list, so the list must be in the same order as the pager's
     * pages. Both kinds set the tab title and attach a ViewClickListener built from the fragment
     * and the tab.
     */
    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int i) {
        switch (this.kind) {
            case 20:
                List tabItems = (List) this.first;
                CommunityPagerFragment this$0 = (CommunityPagerFragment) this.second;
                KProperty[] properties = CommunityPagerFragment.bindingProperties;
                MixCategory mixCategory = (MixCategory) tabItems.get(i);
                Context requireContext = this$0.requireContext();
                // Kind 20 takes its title from the mix category through NavigationUtils.
                tab.setText(NavigationUtils.getMixCategoryName(mixCategory, requireContext));
                tab.view.setOnClickListener(new ViewClickListener(this$0, tab));
                return;
            default:
                List tabItems2 = (List) this.first;
                SoundViewPagerFragment this$02 = (SoundViewPagerFragment) this.second;
                KProperty[] properties2 = SoundViewPagerFragment.bindingProperties;
                SoundCategory category = (SoundCategory) tabItems2.get(i);
                Context requireContext2 = this$02.requireContext();
                // Kind 21 finds its title by resource name: a category key of rain resolves the
                // string resource sound_category_rain in the app's own package. If no such
                // resource exists, getIdentifier returns 0 and getString then throws
                // Resources.NotFoundException.
                String tabTitle = requireContext2.getString(requireContext2.getResources()
                        .getIdentifier(StringConcat.concat("sound_category_", category.key), "string", requireContext2.getPackageName()));
                tab.setText(tabTitle);
                tab.view.setOnClickListener(new ViewClickListener(this$02, tab));
                return;
        }
    }

    /**
     * Kind 11 combines two deferred handlers into one.
     */
    public MultiTaskHandler(Deferred.Handler firstHandler, Deferred.Handler secondHandler) {
        this.kind = 11;
        this.first = firstHandler;
        this.second = secondHandler;
    }

    /**
     * Calls the first handler and then the second with the same provider; if the first throws, the
     * second never runs.
     */
    @Override
    public final void handle(ComponentProvider provider) {
        Deferred.Handler firstHandler = (Deferred.Handler) this.first;
        Deferred.Handler secondHandler = (Deferred.Handler) this.second;
        Deferred.Handler<Object> noOpHandler = OptionalProvider.NO_OP_HANDLER;
        firstHandler.handle(provider);
        secondHandler.handle(provider);
    }

    /**
     * Kind 12 completes a Play services task when its completion callback fires.
     */
    public MultiTaskHandler(TaskCompletionSource taskCompletionSource, CompletionResult completionResult) {
        this.kind = 12;
        this.first = taskCompletionSource;
        this.second = completionResult;
    }

    /**
     * A non-null exception fails the task, and null completes it with the captured result.
     * TaskCompletionSource throws if the task is already complete, so this callback must fire only
     * once.
     */
    @Override
    public final void onComplete(Exception exc) {
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.first;
        CompletionResult completionResult = (CompletionResult) this.second;
        ResultStatus status = ResultStatuses.DEFAULT;
        if (exc != null) {
            taskCompletionSource.setException(exc);
        } else {
            taskCompletionSource.setResult(completionResult);
        }
    }

    /**
     * Kinds 13 and 14 both run through apply, and kind 13 creates its own kind 14 handler for the
     * fetch step.
     */
    public MultiTaskHandler(ConfigHolder configHolder, Maybe idMaybe) {
        this.kind = 13;
        this.first = configHolder;
        this.second = idMaybe;
    }

    public MultiTaskHandler(ConfigHolder configHolder, ImpressionList impressionsList) {
        this.kind = 14;
        this.first = configHolder;
        this.second = impressionsList;
    }

    /**
     * Kind 3 reads a batch of stored events for one context from the database handed to apply.
     */
    public MultiTaskHandler(EventStore eventStore, EventContext eventInternal) {
        this.kind = 3;
        this.first = eventStore;
        this.second = eventInternal;
    }

    /**
     * The type of obj depends on kind: a SQLiteDatabase for kind 3, an ImpressionList for kind 13,
     * and an InstallationResult for kind 14, which is the default branch.
     */
    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 3: {
                EventStore eventStore = (EventStore) this.first;
                EventContext eventInternal = (EventContext) this.second;
                Encoding encoding = EventStore.ENCODING;
                Objects.requireNonNull(eventStore);
                ArrayList arrayList = new ArrayList();
                // Events are read only when the context has a stored id. The query takes rows for
                // that id, up to the configured load batch size, and EventRowReader is given
                // arrayList to fill.
                Long contextId = eventStore.getContextId((SQLiteDatabase) obj, eventInternal);
                if (contextId != null) {
                    EventStore.withCursor(((SQLiteDatabase) obj).query("events", new String[]{"_id", "transport_name", "timestamp_ms", "uptime_ms", "payload_encoding", "payload", "code", "inline"}, "context_id = ?", new String[]{contextId.toString()}, null, null, null, String.valueOf(eventStore.config.getLoadBatchSize())), new EventRowReader(eventStore, arrayList, eventInternal));
                }
                HashMap hashMap = new HashMap();
                // Builds the id list with commas between ids and none after the last one; events
                // with ids 4, 7 and 9 give event_id IN (4,7,9).
                StringBuilder sb = new StringBuilder("event_id IN (");
                for (int i = 0; i < arrayList.size(); i++) {
                    sb.append(((PersistedEvent) arrayList.get(i)).getId());
                    if (i < arrayList.size() - 1) {
                        sb.append(',');
                    }
                }
                sb.append(')');
                // MetadataReader fills hashMap, keyed by event id as a Long, with a set of name
                // and value entries for each event.
                EventStore.withCursor(((SQLiteDatabase) obj).query("event_metadata", new String[]{"event_id", "name", "value"}, sb.toString(), null, null, null, null), new MetadataReader(hashMap));
                // Each event that has metadata is replaced in place by a StoredEvent rebuilt with
                // those entries added, so the returned list keeps its original order and length.
                ListIterator listIterator = arrayList.listIterator();
                while (listIterator.hasNext()) {
                    PersistedEvent event = (PersistedEvent) listIterator.next();
                    if (hashMap.containsKey(Long.valueOf(event.getId()))) {
                        EventData.Builder builder = event.getEvent().toBuilder();
                        for (EventStore.MetadataEntry entry : (Set<EventStore.MetadataEntry>) hashMap.get(Long.valueOf(event.getId()))) {
                            builder.addMetadata(entry.name, entry.value);
                        }
                        listIterator.set(new StoredEvent(event.getId(), event.getContext(), builder.build()));
                    }
                }
                return arrayList;
            }
            // With data collection disabled, no request is made and the result is a Maybe holding
            // ConfigHolder.expiringResponse().
            case 13: {
                ConfigHolder configHolder = (ConfigHolder) this.first;
                Maybe idMaybe = (Maybe) this.second;
                ImpressionList impressions = (ImpressionList) obj;
                Maybe result;
                if (!configHolder.dataCollection.isEnabled()) {
                    R$dimen.logInfo("Automatic data collection is disabled, not attempting campaign fetch from service.");
                    result = new MaybeJust<>(ConfigHolder.expiringResponse());
                } else {
                    // When collection is enabled, the id Maybe is filtered by IdFilter and
                    // combined with a new kind 14 handler, and expiringResponse() is used if that
                    // yields nothing. Each success then passes through the default response
                    // consumer, a ResponseConsumer, the campaign cache and the device helper, in
                    // that order. Any error is reported and turned into an empty Maybe.
                    MaybeFilter filtered = new MaybeFilter<>(idMaybe, IdFilter.INSTANCE);
                    io.reactivex.internal.operators.maybe.b fetched = new io.reactivex.internal.operators.maybe.b<>(filtered, new MultiTaskHandler(configHolder, impressions));
                    MaybeJust fallback = new MaybeJust<>(ConfigHolder.expiringResponse());
                    Maybe withFallback = new MaybeSwitchIfEmpty<>(fetched, fallback).doOnSuccess(ResponseConsumers.DEFAULT).doOnSuccess(new ResponseConsumer(configHolder, 1));
                    Maybe cached = withFallback.doOnSuccess(new CacheConsumer(configHolder.campaignCache));
                    result = cached.doOnSuccess(new DeviceConsumer(configHolder.deviceHelper)).doOnError(ErrorConsumers.DEFAULT).onErrorResumeNext(MaybeEmpty.INSTANCE);
                }
                return result;
            }
            default: {
                ConfigHolder configHolder = (ConfigHolder) this.first;
                ImpressionList impressions = (ImpressionList) this.second;
                InstallationResult installation = (InstallationResult) obj;
                ApiClient apiClient = configHolder.apiClient;
                R$dimen.logInfo("Fetching campaigns from service.");
                SecurityInstaller securityInstaller = apiClient.securityInstaller;
                // A failed or unavailable security provider update is only printed, and the fetch
                // carries on.
                try {
                    ProviderInstaller.installIfNeeded(securityInstaller.context);
                } catch (GooglePlayServicesNotAvailableException | GooglePlayServicesRepairableException ex) {
                    ex.printStackTrace();
                }
                GrpcClient grpcClient = apiClient.grpcClient.get();
                // Each write below follows the same copyOnWrite-then-set order as in onSuccess.
                // The request carries the sender id, the campaigns already seen, the client
                // signals and the app identity.
                GeneratedMessageLite.Builder requestBuilder = CampaignsRequest.newBuilder();
                String senderId = apiClient.firebaseApp.getOptions().getGcmSenderId();
                requestBuilder.copyOnWrite();
                CampaignsRequest.setSenderId((CampaignsRequest) requestBuilder.instance, senderId);
                List<CampaignImpression> seenCampaigns = impressions.getImpressions();
                requestBuilder.copyOnWrite();
                CampaignsRequest.addAllImpressions((CampaignsRequest) requestBuilder.instance, seenCampaigns);
                GeneratedMessageLite.Builder signalsBuilder = ClientSignals.newBuilder();
                // The signals are the SDK level as text, the default locale's string form and the
                // default time zone id. The app version is added only when the package lookup
                // returns a non-empty name.
                String platformVersion = String.valueOf(Build.VERSION.SDK_INT);
                signalsBuilder.copyOnWrite();
                ClientSignals.setPlatformVersion((ClientSignals) signalsBuilder.instance, platformVersion);
                String languageCode = Locale.getDefault().toString();
                signalsBuilder.copyOnWrite();
                ClientSignals.setLanguageCode((ClientSignals) signalsBuilder.instance, languageCode);
                String timeZone = TimeZone.getDefault().getID();
                signalsBuilder.copyOnWrite();
                ClientSignals.setTimeZone((ClientSignals) signalsBuilder.instance, timeZone);
                String versionName;
                try {
                    versionName = apiClient.application.getPackageManager().getPackageInfo(apiClient.application.getPackageName(), 0).versionName;
                } catch (PackageManager.NameNotFoundException ex) {
                    Log.e("FIAM.Headless", StringBuilders.of("Error finding versionName : ").append(ex.getMessage()).toString());
                    versionName = null;
                }
                if (!TextUtils.isEmpty(versionName)) {
                    signalsBuilder.copyOnWrite();
                    ClientSignals.setAppVersion((ClientSignals) signalsBuilder.instance, versionName);
                }
                ClientSignals clientSignals = (ClientSignals) signalsBuilder.build();
                requestBuilder.copyOnWrite();
                CampaignsRequest.setClientSignals((CampaignsRequest) requestBuilder.instance, clientSignals);
                GeneratedMessageLite.Builder appBuilder = ClientAppInfo.newBuilder();
                String applicationId = apiClient.firebaseApp.getOptions().getApplicationId();
                appBuilder.copyOnWrite();
                ClientAppInfo.setAppId((ClientAppInfo) appBuilder.instance, applicationId);
                String installationId = installation.getInstallationId();
                appBuilder.copyOnWrite();
                ClientAppInfo.setInstallationId((ClientAppInfo) appBuilder.instance, installationId);
                // The installation token comes from the InstallationResult passed into apply,
                // together with its installation id.
                String installationToken = installation.getTokenResult().getToken();
                appBuilder.copyOnWrite();
                ClientAppInfo.setInstallationToken((ClientAppInfo) appBuilder.instance, installationToken);
                ClientAppInfo clientApp = (ClientAppInfo) appBuilder.build();
                requestBuilder.copyOnWrite();
                CampaignsRequest.setClientApp((CampaignsRequest) requestBuilder.instance, clientApp);
                CampaignsRequest request = (CampaignsRequest) requestBuilder.build();
                io.grpc.stub.AbstractStub stub = grpcClient.stub;
                TimeUnit unit = TimeUnit.MILLISECONDS;
                Channel channel = stub.channel;
                io.grpc.CallOptions stubOptions = stub.callOptions;
                Deadline.Ticker ticker = Deadline.SYSTEM_TICKER;
                Objects.requireNonNull(unit, "units");
                // 30000 ms becomes a 30-second deadline, set on a new CallOptions built from the
                // stub's options.
                Deadline deadline = new Deadline(ticker, unit.toNanos(30000L), true);
                io.grpc.CallOptions callOptions = new io.grpc.CallOptions(stubOptions);
                callOptions.deadline = deadline;
                Preconditions.checkNotNull(channel, "channel");
                Preconditions.checkNotNull(callOptions, "callOptions");
                MethodDescriptor method = SdkServingGrpc.fetchCampaignsMethod;
                // The descriptor is built lazily with double-checked locking on
                // SdkServingGrpc.class. The second null check inside the lock stops two threads
                // from both creating it, and later calls reuse the stored descriptor.
                if (method == null) {
                    synchronized (SdkServingGrpc.class) {
                        method = SdkServingGrpc.fetchCampaignsMethod;
                        if (method == null) {
                            MethodDescriptor.MethodType type = MethodDescriptor.MethodType.UNARY;
                            String fullMethodName = MethodDescriptor.generateFullMethodName("google.internal.firebase.inappmessaging.v1.sdkserving.InAppMessagingSdkServing",
                                    "FetchEligibleCampaigns");
                            CampaignsRequest defaultRequest = CampaignsRequest.getDefaultInstance();
                            com.google.protobuf.ExtensionRegistryLite registry = ProtoMarshallers.registry;
                            ProtoMarshallers.MessageMarshaller requestMarshaller = new ProtoMarshallers.MessageMarshaller<>(defaultRequest);
                            CampaignsResponse defaultResponse = CampaignsResponse.getDefaultInstance();
                            ProtoMarshallers.MessageMarshaller responseMarshaller = new ProtoMarshallers.MessageMarshaller<>(defaultResponse);
                            method = new MethodDescriptor<>(type, fullMethodName, requestMarshaller, responseMarshaller, null, false, false, true, null);
                            SdkServingGrpc.fetchCampaignsMethod = method;
                        }
                    }
                }
                // Blocks the calling thread until the unary call returns or the 30-second deadline
                // passes.
                CampaignsResponse response = (CampaignsResponse) ClientCalls.blockingUnaryCall(channel, method, callOptions, request);
                // The server expiry is kept only if it lies between one minute and three days from now; otherwise it is set to one day from now.
                long expiration = response.getExpirationMillis();
                // For example, with now at 1,000,000 ms, an expiry of 1,030,000 is below now plus
                // 60,000, so it is replaced by 1,000,000 plus 86,400,000, which is 87,400,000. The
                // clock is read separately for each bound and for the replacement, so the three
                // readings can differ slightly.
                long now = apiClient.clock.now();
                if (expiration >= TimeUnit.MINUTES.toMillis(1L) + now) {
                    long expiration2 = response.getExpirationMillis();
                    long now2 = apiClient.clock.now();
                    if (expiration2 <= TimeUnit.DAYS.toMillis(3L) + now2) {
                        return response;
                    }
                }
                // A new response message is built from the old one, with only the expiry replaced.
                GeneratedMessageLite.Builder responseBuilder = (CampaignsResponse.Builder) response.toBuilder();
                long now3 = apiClient.clock.now();
                long expiresAt = TimeUnit.DAYS.toMillis(1L) + now3;
                responseBuilder.copyOnWrite();
                CampaignsResponse.setExpirationMillis((CampaignsResponse) responseBuilder.instance, expiresAt);
                response = (CampaignsResponse) responseBuilder.build();
                return response;
            }
        }
    }
}
