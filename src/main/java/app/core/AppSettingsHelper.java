/*
 * Reloads the shared ConfigStore from the JSON string in the fetched app settings for the current
 * app id. CrashShield guards each call: a failure is recorded, not thrown, and once a crash is
 * recorded for the class or the given instance, later calls return at once.
 */
package app.core;

import androidx.annotation.RestrictTo;

import com.facebook.internal.FetchedAppSettingsManager;

import org.json.JSONException;
import org.json.JSONObject;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class AppSettingsHelper {
    public static final AppSettingsHelper INSTANCE = new AppSettingsHelper();
    public static boolean enabled;

    /**
     * Reloads {@link ConfigStore} from the JSON held in the fetched app settings, if there is any.
     */
    public static final void fetchAppSettings(AppSettingsHelper appSettingsHelper) {
        // The outer catch records against the class and the inner one against the instance, so
        // either can switch the method off.
        if (CrashShield.isRecorded(AppSettingsHelper.class)) {
            return;
        }
        try {
            if (CrashShield.isRecorded(appSettingsHelper)) {
                return;
            }
            try {
                final AppSettings appSettings = FetchedAppSettingsManager.f(SdkSettings.getAppId(), false);
                if (appSettings != null) {
                    final String sdkUpdateMessage = appSettings.jsonSettings;
                    if (sdkUpdateMessage != null) {
                        // Entries are cleared before parsing, so malformed JSON leaves the store
                        // empty rather than holding the old values.
                        ConfigStore.INSTANCE.entries().clear();
                        try {
                            final JSONObject jsonObject = new JSONObject(sdkUpdateMessage);
                            ConfigStore.load(jsonObject);
                        } catch (final JSONException ignored) {
                        }
                    }
                }
            } catch (final Throwable th) {
                CrashShield.recordCrash(th, appSettingsHelper);
            }
        } catch (final Throwable th) {
            CrashShield.recordCrash(th, AppSettingsHelper.class);
        }
    }
}
