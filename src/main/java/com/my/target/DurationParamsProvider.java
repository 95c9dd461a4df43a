/*
 * Extends the base request parameters with the configured duration as a decimal string; for
 * example, 30 is sent as "30" under the key "duration".
 */
package com.my.target;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

public class DurationParamsProvider extends ParamsProvider.Base {

    public final int duration;

    public DurationParamsProvider(int duration) {
        this.duration = duration;
    }

    @NonNull
    public static ParamsProvider create(int duration) {
        return new DurationParamsProvider(duration);
    }

    @NonNull
    @Override
    public Map<String, String> buildParams(@NonNull Placement placement, @NonNull Context context) {
        Map<String, String> params = super.buildParams(placement, context);
        // The cast below requires the base map to be a HashMap, and any other Map type throws
        // ClassCastException. An existing "duration" entry is replaced.
        String str = Integer.toString(duration);
        ((HashMap<String, String>) params).put("duration", str);

        return params;
    }
}
