package app.core;

import android.content.Context;

/** Keeps the advertising id that is read off the main thread. */
public abstract class AdvertisingIdStore {
    public final Context context;

    public AdvertisingIdStore(Context context) {
        this.context = context;
    }

    public abstract void saveAdvertisingId(String advertisingId);
}
