/*
 * Carries a target and an argument and, when run, performs one deferred action chosen by the kind
 * that its constructor fixed. Each constructor sets a distinct kind from 0 to 15 according to its
 * parameter types, so run can cast target and argument straight back to those types. The actions
 * include handing player, audio and video events to listeners, acquiring a DRM session, completing
 * a lazy provider once, activating an A/B experiment, resolving a value and sending an SDK log
 * record. Instances hold no other state, so each one performs its single action each time it is
 * run.
 */
package app.core;

import android.content.Context;
import android.os.Build;
import android.os.Looper;
import android.util.Base64;
import android.util.Log;

import androidx.fragment.app.strictmode.FragmentStrictMode;
import androidx.fragment.app.strictmode.Violation;
import androidx.window.layout.SidecarWindowBackend;
import androidx.window.layout.WindowLayoutInfo;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager;
import com.google.android.gms.ads.AdRequest;
import com.google.firebase.abt.AbtException;
import com.google.firebase.inappmessaging.ExperimentPayloadProto$ExperimentPayload;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Date;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.BlockingQueue;

import org.json.JSONObject;

public final class TaskRunnable2 implements Runnable {
    /**
     * Second operand, cast in run to the type that the constructor accepted for this kind.
     */
    public final Object argument;
    /**
     * Selects the case in run; no two constructors share a value.
     */
    public final int kind;
    /**
     * First operand, usually the object the action is invoked on or whose fields it reads.
     */
    public final Object target;

    /**
     * Kind 0 passes the policy and the violation to FragmentStrictMode.a.
     */
    public TaskRunnable2(FragmentStrictMode.Policy policy, Violation violation) {
        this.kind = 0;
        this.target = policy;
        this.argument = violation;
    }

    /**
     * Kind 1 passes the new layout to the callback wrapper's static a.
     */
    public TaskRunnable2(SidecarWindowBackend.WindowLayoutChangeCallbackWrapper windowLayoutChangeCallbackWrapper, WindowLayoutInfo newLayout) {
        this.kind = 1;
        this.target = windowLayoutChangeCallbackWrapper;
        this.argument = newLayout;
    }

    /**
     * Kinds 3 and 4 share a guard type and are told apart by whether the argument is a String or
     * an Exception; the same holds for kinds 6, 7 and 8 with the video guard.
     */
    public TaskRunnable2(com.google.android.exoplayer2.audio.b.a listenerInvocationGuard, Exception invocation) {
        this.kind = 4;
        this.target = listenerInvocationGuard;
        this.argument = invocation;
    }

    public TaskRunnable2(com.google.android.exoplayer2.audio.b.a listenerInvocationGuard, String invocation) {
        this.kind = 3;
        this.target = listenerInvocationGuard;
        this.argument = invocation;
    }

    public TaskRunnable2(DefaultDrmSessionManager.d sessionReference, com.google.android.exoplayer2.n format) {
        this.kind = 5;
        this.target = sessionReference;
        this.argument = format;
    }

    public TaskRunnable2(com.google.android.exoplayer2.m internalPlayer, com.google.android.exoplayer2.y message) {
        this.kind = 2;
        this.target = internalPlayer;
        this.argument = message;
    }

    public TaskRunnable2(com.google.android.exoplayer2.video.e.a videoGuard, String videoMessage) {
        this.kind = 7;
        this.target = videoGuard;
        this.argument = videoMessage;
    }

    public TaskRunnable2(com.google.android.exoplayer2.video.e.a videoGuard, PlaybackSnapshot playbackSnapshot) {
        this.kind = 6;
        this.target = videoGuard;
        this.argument = playbackSnapshot;
    }

    public TaskRunnable2(com.google.android.exoplayer2.video.e.a videoGuard, DecoderStats decoderStats) {
        this.kind = 8;
        this.target = videoGuard;
        this.argument = decoderStats;
    }

    public TaskRunnable2(com.my.target.dh logEntry, Context context) {
        this.kind = 13;
        this.target = logEntry;
        this.argument = context;
    }

    public TaskRunnable2(com.my.target.ff adComponent, Context context) {
        this.kind = 14;
        this.target = adComponent;
        this.argument = context;
    }

    public TaskRunnable2(com.my.target.it resolver, Context context) {
        this.kind = 15;
        this.target = resolver;
        this.argument = context;
    }

    /**
     * Kind 10 uses the entry's key as the event handler; the entry's value is never read.
     */
    public TaskRunnable2(Map.Entry entry, ComponentEvent event) {
        this.kind = 10;
        this.target = entry;
        this.argument = event;
    }

    public TaskRunnable2(AbtIntegration abtIntegration, ExperimentPayloadProto$ExperimentPayload payload) {
        this.kind = 11;
        this.target = abtIntegration;
        this.argument = payload;
    }

    public TaskRunnable2(BackgroundExecutor.Job job, MessageContent messageContent) {
        this.kind = 12;
        this.target = job;
        this.argument = messageContent;
    }

    /**
     * Kind 9 completes lazyProvider with provider; this can succeed only once for each
     * LazyProvider.
     */
    public TaskRunnable2(LazyProvider lazyProvider, ValueProvider provider) {
        this.kind = 9;
        this.target = lazyProvider;
        this.argument = provider;
    }

    @Override
    public final void run() {
        // A target or argument of the wrong runtime type would fail here with ClassCastException.
        // Every constructor pairs kind with matching types, however, so the casts agree with what
        // was stored.
        switch (this.kind) {
            case 0:
                FragmentStrictMode.a((FragmentStrictMode.Policy) this.target, (Violation) this.argument);
                return;
            case 1:
                SidecarWindowBackend.WindowLayoutChangeCallbackWrapper.a((SidecarWindowBackend.WindowLayoutChangeCallbackWrapper) this.target, (WindowLayoutInfo) this.argument);
                return;
            case 2:
                com.google.android.exoplayer2.m internalPlayer = (com.google.android.exoplayer2.m) this.target;
                com.google.android.exoplayer2.y message = (com.google.android.exoplayer2.y) this.argument;
                Objects.requireNonNull(internalPlayer);
                // Delivers the message to the internal player. run cannot throw checked
                // exceptions, so an ExoPlaybackException is logged and then rethrown wrapped in a
                // RuntimeException.
                try {
                    internalPlayer.b(message);
                    return;
                } catch (ExoPlaybackException e) {
                    com.google.android.exoplayer2.util.c.b("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e);
                    throw new RuntimeException(e);
                }
            // Kinds 3 and 4 pass a string or an exception to the audio listener held in the
            // guard's b field, calling m and t respectively.
            case 3:
                com.google.android.exoplayer2.audio.b.a audioGuard = (com.google.android.exoplayer2.audio.b.a) this.target;
                String audioMessage = (String) this.argument;
                com.google.android.exoplayer2.audio.b audioListener = audioGuard.b;
                int audioMessageValue = com.google.android.exoplayer2.util.d.a_4;
                audioListener.m(audioMessage);
                return;
            case 4:
                com.google.android.exoplayer2.audio.b.a errorGuard = (com.google.android.exoplayer2.audio.b.a) this.target;
                Exception audioError = (Exception) this.argument;
                com.google.android.exoplayer2.audio.b errorListener = errorGuard.b;
                int audioErrorValue = com.google.android.exoplayer2.util.d.a_4;
                errorListener.t(audioError);
                return;
            case 5:
                DefaultDrmSessionManager.d sessionReference = (DefaultDrmSessionManager.d) this.target;
                com.google.android.exoplayer2.n format = (com.google.android.exoplayer2.n) this.argument;
                DefaultDrmSessionManager defaultDrmSessionManager = sessionReference.this$0;
                // A session is obtained only when the manager's p is nonzero and the reference's c
                // is false. In that case b is set from d on looper t with the format, and the
                // reference is added to the manager's n; otherwise nothing happens.
                if (defaultDrmSessionManager.p != 0 && !sessionReference.c) {
                    Looper looper = defaultDrmSessionManager.t;
                    // requireNonNull makes a null looper fail with NullPointerException before d
                    // is called.
                    Objects.requireNonNull(looper);
                    sessionReference.b = defaultDrmSessionManager.d(looper, sessionReference.a, format, false);
                    sessionReference.this$0.n.add(sessionReference);
                    return;
                }
                return;
            // Kinds 6, 7 and 8 hand a playback snapshot, a string or decoder stats to the video
            // listener b, calling b, g and z respectively.
            case 6:
                com.google.android.exoplayer2.video.e.a sizeGuard = (com.google.android.exoplayer2.video.e.a) this.target;
                PlaybackSnapshot playbackSnapshot = (PlaybackSnapshot) this.argument;
                com.google.android.exoplayer2.video.e sizeListener = sizeGuard.b;
                int videoSizeValue = com.google.android.exoplayer2.util.d.a_4;
                sizeListener.b(playbackSnapshot);
                return;
            case 7:
                com.google.android.exoplayer2.video.e.a nameGuard = (com.google.android.exoplayer2.video.e.a) this.target;
                String videoMessage = (String) this.argument;
                com.google.android.exoplayer2.video.e nameListener = nameGuard.b;
                int videoMessageValue = com.google.android.exoplayer2.util.d.a_4;
                nameListener.g(videoMessage);
                return;
            case 8:
                com.google.android.exoplayer2.video.e.a statsGuard = (com.google.android.exoplayer2.video.e.a) this.target;
                DecoderStats decoderStats = (DecoderStats) this.argument;
                com.google.android.exoplayer2.video.e statsListener = statsGuard.b;
                int videoStatsValue = com.google.android.exoplayer2.util.d.a_4;
                statsListener.z(decoderStats);
                return;
            case 9:
                LazyProvider lazyProvider = (LazyProvider) this.target;
                ValueProvider provider = (ValueProvider) this.argument;
                int providerValue = ProviderSettings.MODE;
                // The provider can be set only once: the delegate must still be NullSupplier, and
                // any later call throws IllegalStateException.
                if (lazyProvider.delegate == NullSupplier.INSTANCE) {
                    DeferredValue.Handler handler = null;
                    // The delegate is replaced and the pending handler taken and cleared under the
                    // provider's lock, so code synchronized on the same provider sees both changes
                    // together. The handler is then notified outside the lock.
                    synchronized (lazyProvider) {
                        DeferredValue.Handler pendingHandler = lazyProvider.pendingHandler;
                        lazyProvider.pendingHandler = null;
                        lazyProvider.delegate = provider;
                        handler = pendingHandler;
                    }
                    handler.onAvailable(provider);
                    return;
                }
                throw new IllegalStateException("provide() can be called only once.");
            case 10:
                ((ComponentEventHandler) ((Map.Entry) this.target).getKey()).handle((ComponentEvent) this.argument);
                return;
            case 11:
                AbtIntegration abtIntegration = (AbtIntegration) this.target;
                ExperimentPayloadProto$ExperimentPayload payload = (ExperimentPayloadProto$ExperimentPayload) this.argument;
                Objects.requireNonNull(abtIntegration);
                try {
                    // Builds an experiment record from the payload's six fields and drops its
                    // triggerEvent entry. It then passes a one-element list to the A/B testing
                    // component. An AbtException is logged and not propagated.
                    R$dimen.logDebug("Updating active experiment: " + payload.toString());
                    com.google.firebase.abt.b abTesting = abtIntegration.abTesting;
                    // The Date is built from payload.w() as epoch milliseconds.
                    com.google.firebase.abt.a experiment = new com.google.firebase.abt.a(payload.v(), payload.A(), payload.y(), new Date(payload.w()), payload.z(), payload.x());
                    abTesting.e();
                    String[] experimentKeys = com.google.firebase.abt.a.g;
                    com.google.firebase.abt.a.c(experiment.b());
                    ArrayList experiments = new ArrayList();
                    Map<String, String> experimentMap = experiment.b();
                    // triggerEvent is removed before the map is converted, so the activated
                    // experiment carries no trigger event.
                    experimentMap.remove("triggerEvent");
                    experiments.add(com.google.firebase.abt.a.a(experimentMap));
                    abTesting.a(experiments);
                    return;
                } catch (AbtException abtError) {
                    Log.e("FIAM.Headless", "Unable to set experiment as active with ABT, missing analytics?\n" + abtError.getMessage());
                    return;
                }
            case 12:
                BackgroundExecutor.Job job = (BackgroundExecutor.Job) this.target;
                MessageContent messageContent = (MessageContent) this.argument;
                BlockingQueue<Runnable> blockingQueue = BackgroundExecutor.workQueue;
                Objects.requireNonNull(job);
                throw null;
            case 13:
                com.my.target.dh logEntry = (com.my.target.dh) this.target;
                Context context = (Context) this.argument;
                Objects.requireNonNull(logEntry);
                // Builds a JSON log record from fixed SDK and OS fields plus the entry's fields.
                // message, url and bannerId are added only when non-null and slot only when
                // positive. Any failure during put is swallowed, so a partial record still
                // continues.
                JSONObject json = new JSONObject();
                try {
                    json.put("sdk", "myTarget");
                    json.put("sdkver", "5.14.3");
                    json.put("os", "Android");
                    json.put("osver", Build.VERSION.RELEASE);
                    json.put("type", logEntry.b);
                    json.put("name", logEntry.a);
                    String logText = logEntry.c;
                    if (logText != null) {
                        json.put("message", logText);
                    }
                    int slot = logEntry.d;
                    if (slot > 0) {
                        json.put("slot", slot);
                    }
                    String url = logEntry.e;
                    if (url != null) {
                        json.put("url", url);
                    }
                    String bannerId = logEntry.f;
                    if (bannerId != null) {
                        json.put("bannerId", bannerId);
                    }
                } catch (Throwable ignored) {
                }
                String jsonText = json.toString();
                com.my.target.ae.a("send message to log:\n " + jsonText);
                // Encoding and sending happen only when eU is true; otherwise the record goes no
                // further than the ae.a call. Base64.DEFAULT (flag 0) wraps the UTF-8 bytes into
                // lines.
                if (com.my.target.dh.eU) {
                    String encoded = Base64.encodeToString(jsonText.getBytes(Charset.forName("UTF-8")), 0);
                    com.my.target.dd sender = com.my.target.dd.cW();
                    sender.e("https://ad.mail.ru/sdk/log/", encoded, context);
                    return;
                }
                return;
            case 14:
                ((com.my.target.ff) this.target).g((Context) this.argument);
                return;
            case 15:
                com.my.target.it resolver = (com.my.target.it) this.target;
                Context resolverContext = (Context) this.argument;
                Objects.requireNonNull(resolver);
                // Resolves the resolver's a through df with the context. The result is passed on
                // as a DeferredTask only when b is non-null, and is otherwise dropped.
                String resolved = (String) com.my.target.df.da().e(resolver.a, null, resolverContext);
                if (resolver.b != null) {
                    com.my.target.af.c(new DeferredTask(resolver, resolved));
                    return;
                }
                return;
            // Any kind outside 0..15 lands here: the pair is read as an AdRequestTask and its
            // request, and the callback receives TRUE.
            default:
                AdRequestTask adTask = (AdRequestTask) this.target;
                AdRequest adRequest = (AdRequest) this.argument;
                adTask.callback.accept(adRequest, Boolean.TRUE);
                return;
        }
    }
}
