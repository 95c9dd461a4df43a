/* Stand-in for Firebase Authentication's sign-in result; see FirebaseAuth. */
package com.google.firebase.auth;

import androidx.annotation.Nullable;

public class AuthResult {
    @Nullable
    private final FirebaseUser user;

    AuthResult(@Nullable FirebaseUser user) {
        this.user = user;
    }

    @Nullable
    public FirebaseUser getUser() {
        return user;
    }
}
