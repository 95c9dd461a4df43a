package app.core;

import android.content.Context;
import android.content.SharedPreferences;

import net.elrilin.relax.sounds.R;
import net.elrilin.relax.sounds.data.prefs.SharedPreferenceStorage;

public final class PrefsChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final Context context;
    public final SharedPreferenceStorage storage;

    public PrefsChangeListener(Context context, SharedPreferenceStorage storage) {
        this.context = context;
        this.storage = storage;
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences preferences, String key) {
        Context context = this.context;
        SharedPreferenceStorage storage = this.storage;
        Intrinsics.checkNotNullParameter(context, "$context");
        Intrinsics.checkNotNullParameter(storage, "this$0");
        // Some keys come from string resources and others are literals; each one refreshes only
        // its own live value.
        if (Intrinsics.areEqual(key, context.getString(R.string.key_buy_premium))) {
            // Index 3 must remain the delegatedProperties entry for trialPeriodEnabled, or the
            // wrong property is read.
            storage.trialPeriodEnabledLive.setValue(((Boolean) storage.trialPeriodEnabled.getValue(storage, SharedPreferenceStorage.delegatedProperties[3])).booleanValue());
        } else if (Intrinsics.areEqual(key, "pref_currentPlayMixId")) {
            storage.currentPlayMixIdLive.setValue(storage.getCurrentPlayMixId());
        } else if (Intrinsics.areEqual(key, context.getString(R.string.key_debug_release_mode))) {
            storage.releaseModeLive.setValue(storage.getReleaseMode());
        } else if (Intrinsics.areEqual(key, "pref_key_username_key")) {
            // A null or unrecognised key matches no branch, so no live value changes.
            storage.usernameLive.setValue(storage.getUsername());
        }
    }
}
