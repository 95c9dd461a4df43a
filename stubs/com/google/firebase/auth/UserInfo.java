/* Stand-in for Firebase Authentication's provider entry of a user; see FirebaseAuth. */
package com.google.firebase.auth;

import androidx.annotation.NonNull;

public interface UserInfo {
    @NonNull
    String getProviderId();
}
