package app.core;

import android.content.Context;
import android.content.SharedPreferences;

/** The user's consent answers and advertising id, kept on the device. */
public class ConsentPreferences extends AdvertisingIdStore {
    public final SharedPreferences preferences;

    public ConsentPreferences(Context context) {
        super(context);
        preferences = context.getSharedPreferences("user_consent", Context.MODE_PRIVATE);
    }

    @Override
    public void saveAdvertisingId(String advertisingId) {
        preferences.edit().putString("uc_advertising_id", advertisingId).apply();
    }
}
