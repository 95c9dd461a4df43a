/* Stand-in for Firebase Authentication's FirebaseAuthUserCollisionException; see FirebaseAuth. */
package com.google.firebase.auth;

import androidx.annotation.NonNull;

public class FirebaseAuthUserCollisionException extends FirebaseAuthException {

    public FirebaseAuthUserCollisionException(@NonNull String errorCode, @NonNull String message) {
        super(errorCode, message);
    }

}
