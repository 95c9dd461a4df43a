/*
 * Dependency provider whose get builds a new object on every call, chosen by the constructor that
 * was used. Kind 2 turns activity lifecycle events into a connected, shared stream and registers
 * the tracker with the Application. Kind 1 wraps an AnalyticsTracker in an AnalyticsEventStream.
 * Kind 0 combines BannerData and Preferences2 into ContextDefaults. The two generic fields change
 * meaning with kind, and get casts them accordingly.
 */
package app.core;


import javax.inject.Provider;
import android.app.Application;

import io.reactivex.BackpressureStrategy;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.operators.flowable.FlowableOnBackpressureBuffer;
import io.reactivex.internal.operators.flowable.FlowableOnBackpressureDrop;
import io.reactivex.internal.operators.flowable.FlowableOnBackpressureError;
import io.reactivex.internal.operators.flowable.FlowableOnBackpressureLatest;

import java.util.Objects;

/**
 * Provider whose {@code get()} builds one of three objects, selected by {@code kind}.
 */
public final class ProviderFactory2 implements Provider {

    /**
     * Fixed by the constructor to 0, 1 or 2. get treats every value other than 1 and 2 as the kind
     * 0 case.
     */
    public final int kind;

    /**
     * Holds a Provider of Preferences2 for kind 0, and the module object for kinds 1 and 2. get
     * casts it on that assumption.
     */
    public final Object second;

    /**
     * Kind 0: first supplies BannerData and second supplies Preferences2.
     */
    public ProviderFactory2(final Provider first, final Provider second) {
        this.kind   = 0;
        this.first = first;
        this.second = second;
    }

    /**
     * Kind 2: provider must supply the Application whose activity callbacks are tracked.
     */
    public ProviderFactory2(AppModule2 module, Provider provider) {
        this.kind   = 2;
        this.second = module;
        this.first = provider;
    }

    /**
     * Kind 1: provider must supply an AnalyticsTracker.
     */
    public ProviderFactory2(RepositoryModule module, Provider provider) {
        this.kind   = 1;
        this.second = module;
        this.first = provider;
    }

    @Override
    public Object get() {
        switch (this.kind) {
            case 2: {
                final AppModule2 module = (AppModule2) this.second;
                final Application application = (Application)this.first.get();
                // The module is only null-checked here; get calls nothing on it.
                Objects.requireNonNull(module);
                final ActivityLifecycleTracker activityLifecycleTracker = new ActivityLifecycleTracker();
                final EventSubject events = activityLifecycleTracker.events;
                // The strategy is fixed to BUFFER, which no case names, so only the default branch
                // of the switch below runs.
                final BackpressureStrategy strategy = BackpressureStrategy.BUFFER;
                Objects.requireNonNull(events);
                FlowableBase flowable = new SubjectFlowable<>(events);
                switch (strategy) {
                    case DROP:
                        flowable = new FlowableOnBackpressureDrop<>(flowable);
                        break;
                    case LATEST:
                        flowable = new FlowableOnBackpressureLatest<>(flowable);
                        break;
                    case MISSING:
                        break;
                    case ERROR:
                        flowable = new FlowableOnBackpressureError<>(flowable);
                        break;
                    default: {
                        // The buffer size is checked to be positive before
                        // FlowableOnBackpressureBuffer is built with it.
                        final int bufferSize = FlowableBase.BUFFER_SIZE;
                        ObjectChecks.verifyPositive(bufferSize, "bufferSize");
                        flowable = new FlowableOnBackpressureBuffer<>(flowable, bufferSize, true, false, Functions.c);
                        break;
                    }
                }
                // The stream is connected before the tracker is registered with the Application.
                // Lifecycle events reported after registration therefore go into a stream that is
                // already connected. Each get registers a new tracker.
                final ConnectableStream connectable = flowable.publish();
                connectable.connect();
                application.registerActivityLifecycleCallbacks(activityLifecycleTracker);
                return connectable;
            }

            case 1: {
                final RepositoryModule module = (RepositoryModule) this.second;
                final AnalyticsTracker analyticsTracker = (AnalyticsTracker)this.first.get();
                Objects.requireNonNull(module);
                return new AnalyticsEventStream(analyticsTracker);
            }

            default: {
                // Only in this branch does first actually yield BannerData, so no cast is needed
                // here.
                final BannerData bannerData = this.first.get();
                final Preferences2 preferences2 = (Preferences2) ((Provider) this.second).get();
                return new ContextDefaults(bannerData, preferences2);
            }
        }

    }

    /**
     * Kind 1 and kind 2 constructors store providers of AnalyticsTracker and Application here, and
     * get casts their results.
     */
    public final Provider<BannerData> first;
}
