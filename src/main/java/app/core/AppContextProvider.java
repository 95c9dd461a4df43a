/*
 * Supplies, through javax.inject's Provider, the single process-wide NetworkSpeedMeter, building
 * it from this provider's context the first time any provider is asked.
 */
package app.core;


import javax.inject.Provider;
import android.content.Context;

import com.google.common.collect.ImmutableList;

public final class AppContextProvider implements Provider {
    public final Context context;

    @Override
    public final Object get() {
        Context context = this.context;
        ImmutableList<Long> defaultEstimates = NetworkSpeedMeter.DEFAULT_ESTIMATES;
        NetworkSpeedMeter meter;
        // lazily creates the shared instance
        synchronized (NetworkSpeedMeter.class) {
            // The check and the assignment share the class lock, so concurrent first calls build
            // one meter, and any later call ignores its own context.
            if (NetworkSpeedMeter.instance == null) {
                NetworkSpeedMeter.Builder builder = new NetworkSpeedMeter.Builder(context);
                NetworkSpeedMeter.instance = new NetworkSpeedMeter(builder.context, builder.initialEstimates,
                        builder.slidingWindowWeight, builder.clock, builder.resetOnNetworkChange, null);
            }
            meter = NetworkSpeedMeter.instance;
        }
        return meter;
    }

    public AppContextProvider(Context context) {
        this.context = context;
    }
}
