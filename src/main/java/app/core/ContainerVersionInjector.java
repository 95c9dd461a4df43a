package app.core;

import com.google.android.gms.internal.ads.zzerx;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Adds the container version to the "sdk_env" object of the given JSON.
 */
public final class ContainerVersionInjector implements zzerx {
    public static final zzerx instance = new ContainerVersionInjector();

    @Override
    public final void a(Object obj) {
        final JSONObject sdkEnv = ((JSONObject) obj).optJSONObject("sdk_env");
        // If sdk_env is missing or is not an object, the JSON is left unchanged.
        if (sdkEnv == null) {
            return;
        }
        try {
            // A JSONException is swallowed, which leaves sdk_env without the field.
            sdkEnv.put("container_version", 12451000);
        } catch (JSONException e) {
        }
    }
}
