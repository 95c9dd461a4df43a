/* Stand-in for Firebase Authentication's Google provider; see FirebaseAuth. */
package com.google.firebase.auth;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class GoogleAuthProvider {
    public static final String PROVIDER_ID = "google.com";

    @NonNull
    public static AuthCredential getCredential(@Nullable String idToken, @Nullable String accessToken) {
        // Both tokens are dropped here; Firebase keeps them.
        return new AuthCredential(PROVIDER_ID);
    }
}
