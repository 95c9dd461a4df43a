/* Stand-in for Firebase Authentication's FirebaseAuthException; see FirebaseAuth. */
package com.google.firebase.auth;

import androidx.annotation.NonNull;

public class FirebaseAuthException extends com.google.firebase.FirebaseException {
    private final String errorCode;
    public FirebaseAuthException(@NonNull String errorCode, @NonNull String message) {
        super(message);
        // Keeps any error code, even an empty one, which Firebase's constructor rejects.
        this.errorCode = errorCode;
    }

    @NonNull
    public String getErrorCode() {
        return errorCode;
    }
}
