/* Stand-in for Firebase Authentication's Facebook provider; see FirebaseAuth. */
package com.google.firebase.auth;

import androidx.annotation.NonNull;

public class FacebookAuthProvider {
    public static final String PROVIDER_ID = "facebook.com";

    @NonNull
    public static AuthCredential getCredential(@NonNull String accessToken) {
        return new AuthCredential(PROVIDER_ID);
    }
}
