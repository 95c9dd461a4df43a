package app.core;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Map;
import java.util.Objects;

/**
 * Completion callback for ad SDK initialization. It marks the owning DeferredInitializer as initialized,
 * then hands queued work back to it.
 */
public final class AdsInitListener implements OnInitializationCompleteListener {
    public final DeferredInitializer manager;

    public AdsInitListener(DeferredInitializer owner) {
        this.manager = owner;
    }

    @Override
    public final void onInitializationComplete(InitializationStatus initializationStatus) {
        DeferredInitializer owner = this.manager;
        // Throws NullPointerException here if this listener was built with a null manager.
        Objects.requireNonNull(owner);
        Map<String, ?> statusMap = initializationStatus.getAdapterStatusMap();
        // Mark initialization as completed.
        owner.initialized = true;
        owner.initializing = false;
        for (String adapter : statusMap.keySet()) {
            Object status = statusMap.get(adapter);
        }
        // The flags are set first, so anything flushPending triggers sees the manager as
        // initialized.
        owner.flushPending();
    }
}
