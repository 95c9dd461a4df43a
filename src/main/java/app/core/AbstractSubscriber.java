/*
 * Subscriber base that keeps its single upstream Subscription in an atomic reference, requests an
 * unbounded amount once subscribed, and cancels that subscription on dispose. onSubscribe accepts
 * only the first subscription it sees. A later one is cancelled, and it is reported as a double
 * subscription unless the stored one is already CANCELLED.
 */
package app.core;

import io.reactivex.FlowableSubscriber;
import io.reactivex.internal.util.EndConsumerHelper;
import org.reactivestreams.Subscription;

import io.reactivex.internal.subscriptions.SubscriptionHelper;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

public abstract class AbstractSubscriber<T> implements FlowableSubscriber<T>, Disposable {
    public final AtomicReference<Subscription> subscription = new AtomicReference<>();

    @Override
    public final void dispose() {
        SubscriptionHelper.cancel(subscription);
    }

    @Override
    public final boolean isDisposed() {
        return subscription.get() == SubscriptionHelper.CANCELLED;
    }

    @Override
    public final void onSubscribe(Subscription s) {
        AtomicReference<Subscription> upstream = this.subscription;
        Class<?> type = getClass();
        Objects.requireNonNull(s, "next is null");
        boolean set;
        if (!upstream.compareAndSet(null, s)) {
            s.cancel();
            // A reference already holding CANCELLED means dispose ran first, so the late
            // subscription is cancelled without a report.
            if (upstream.get() != SubscriptionHelper.CANCELLED) {
                EndConsumerHelper.reportDoubleSubscription(type);
            }
            set = false;
        } else {
            set = true;
        }

        if (set) {
            subscription.get().request(Long.MAX_VALUE);
        }
    }
}
