/* Stand-in for Firebase Authentication's signed-in user; see FirebaseAuth. */
package com.google.firebase.auth;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;

import java.util.Arrays;
import java.util.List;

public class FirebaseUser implements UserInfo {
    private final FirebaseAuth auth;
    private final String uid;
    @Nullable
    private final String email;
    final String provider;

    FirebaseUser(FirebaseAuth auth, String uid, @Nullable String email, String provider) {
        this.auth = auth;
        this.uid = uid;
        this.email = email;
        this.provider = provider;
    }

    @NonNull
    public String getUid() {
        return uid;
    }

    @Nullable
    public String getEmail() {
        return email;
    }

    @NonNull
    public String getProviderId() {
        return FirebaseAuthProvider.PROVIDER_ID;
    }

    /** The "firebase" entry first, then the provider the account signs in with. */
    @NonNull
    public List<? extends UserInfo> getProviderData() {
        // Only one linked provider appears here, while Firebase lists an entry for each provider
        // linked to the account.
        return Arrays.asList(this, (UserInfo) () -> provider);
    }

    @NonNull
    public Task<AuthResult> linkWithCredential(@NonNull AuthCredential credential) {
        return auth.link(this, credential);
    }

    @NonNull
    public Task<Void> reauthenticate(@NonNull AuthCredential credential) {
        return auth.reauthenticate(this, credential);
    }

    @NonNull
    public Task<Void> delete() {
        return auth.delete(this);
    }
}
