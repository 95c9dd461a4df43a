package app.core;

import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Map;
import java.util.Objects;

/**
 * Completion callback for ad SDK initialization. It marks the owning AdsManager as initialized,
 * then hands queued work back to it.
 */
public final class AdsInitListener implements OnInitializationCompleteListener {
    public final AdsManager manager;

    public AdsInitListener(AdsManager owner) {
        this.manager = owner;
    }

    @Override
    public final void onInitializationComplete(InitializationStatus initializationStatus) {
        AdsManager owner = this.manager;
        // Throws NullPointerException here if this listener was built with a null manager.
        Objects.requireNonNull(owner);
        Map<String, AdapterStatus> statusMap = initializationStatus.getAdapterStatusMap();
        // Mark initialization as completed.
        owner.initialized = true;
        owner.initializing = false;
        for (String adapter : statusMap.keySet()) {
            AdapterStatus status = statusMap.get(adapter);
        }
        // The flags are set first, so anything flushPending triggers sees the manager as
        // initialized.
        owner.flushPending();
    }
}
