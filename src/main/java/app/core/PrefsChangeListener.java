/*
 * Copies preference changes into the live values of a SharedPreferenceStorage. For each watched
 * key it rereads the setting through the storage getter and sets it on the matching live holder,
 * so observers see the new value. Two keys come from string resources and two are literals; any
 * other key is ignored.
 */
package app.core;


import kotlin.jvm.internal.Intrinsics;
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
        // Both checks throw if the listener was built with a null context or storage.
        Intrinsics.checkNotNullParameter(context, "$context");
        Intrinsics.checkNotNullParameter(storage, "this$0");
        // Resource keys are looked up again on every change, and a null key matches none of the
        // branches.
        if (Intrinsics.areEqual(key, context.getString(R.string.key_buy_premium))) {
            storage.getTrialPeriodEnabledLive().setValue(storage.getPremiumTrialMode());
        } else if (Intrinsics.areEqual(key, "pref_currentPlayMixId")) {
            storage.getCurrentPlayMixIdLive().setValue(storage.getCurrentMixId());
        } else if (Intrinsics.areEqual(key, context.getString(R.string.key_debug_release_mode))) {
            storage.getReleaseModeLive().setValue(storage.isReleaseMode());
        } else if (Intrinsics.areEqual(key, "pref_key_username_key")) {
            storage.getUsernameLive().setValue(storage.getUserName());
        }
    }
}
