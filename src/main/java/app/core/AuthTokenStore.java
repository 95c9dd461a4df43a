/*
 * Opens a private shared-preferences file through the SDK's application context and keeps it in
 * preferences; construction throws a NullPointerException if that lookup returns null.
 */
package app.core;

import com.facebook.FacebookSdk;


import kotlin.jvm.internal.Intrinsics;
import android.content.SharedPreferences;

public final class AuthTokenStore {
    public final SharedPreferences preferences;

    public AuthTokenStore() {
        SharedPreferences sharedPreferences = FacebookSdk.getApplicationContext().getSharedPreferences("com.facebook.AuthenticationTokenManager.SharedPreferences", 0);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "FacebookSdk.getApplicati…ME, Context.MODE_PRIVATE)");
        Intrinsics.checkNotNullParameter(sharedPreferences, "sharedPreferences");
        preferences = sharedPreferences;
    }
}
