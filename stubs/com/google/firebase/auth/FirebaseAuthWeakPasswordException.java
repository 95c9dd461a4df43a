/* Stand-in for Firebase Authentication's FirebaseAuthWeakPasswordException; see FirebaseAuth. */
package com.google.firebase.auth;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FirebaseAuthWeakPasswordException extends FirebaseAuthInvalidCredentialsException {
    @Nullable
    private final String reason;

    public FirebaseAuthWeakPasswordException(@NonNull String errorCode, @NonNull String message, @Nullable String reason) {
        super(errorCode, message);
        this.reason = reason;
    }

    @Nullable
    public String getReason() {
        return reason;
    }
}
