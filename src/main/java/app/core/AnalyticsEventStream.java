/*
 * Relays analytics events through a stream that the constructor builds as a FlowableCreate over an
 * EventSource with the BUFFER strategy, stores in events and connects at once. When EventSource's
 * c method runs, it wraps its emitter in an EmitterListener, registers that under "fiam" with the
 * analytics factory and stores the registration in the outer listenerRegistration field.
 */
package app.core;

import io.reactivex.BackpressureStrategy;
import io.reactivex.internal.operators.flowable.FlowableCreate;

import java.util.Objects;

/**
 * Subscribes to analytics events and relays them.
 */
public class AnalyticsEventStream {

    public final DataSourceFactory analytics;

    public final ConnectableStream<String> events;
    public DataSourceFactory.Registration listenerRegistration;

    public AnalyticsEventStream(DataSourceFactory analytics) {
        this.analytics = analytics;
        BackpressureStrategy strategy = BackpressureStrategy.BUFFER;
        Objects.requireNonNull(strategy, "mode is null");
        this.events =
                new FlowableCreate<>(new EventSource(), strategy).b();
        events.connect();
    }

    /**
     * Gives an emitter to the analytics listener.
     */
    public class EventSource implements io.reactivex.a<String> {

        @Override
        public void c(EventEmitter<String> emitter)  {
            R$dimen.logDebug("Subscribing to analytics events.");
            // Each run overwrites the earlier registration, so only the latest is kept here.
            listenerRegistration =
                    analytics.register("fiam", new EmitterListener(emitter));
        }
    }

}
