/*
 * Stand-in for Firebase Authentication (com.google.firebase:firebase-auth), which is not served to
 * this build. Only the members the app calls exist. Accounts are kept on this device, in the
 * application's SharedPreferences: create with email and password, sign in, password-reset request
 * (recorded, no mail is sent), current user with uid and provider, re-authenticate, delete, sign
 * out. Google and Facebook credentials open no account here and fail as invalid credentials.
 */
package com.google.firebase.auth;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Patterns;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class FirebaseAuth {

    public interface AuthStateListener {
        void onAuthStateChanged(@NonNull FirebaseAuth auth);
    }

    private static FirebaseAuth instance;

    private final FirebaseApp app;
    private final SharedPreferences store;
    private final List<AuthStateListener> listeners = new CopyOnWriteArrayList<>();
    @Nullable
    private FirebaseUser currentUser;

    private FirebaseAuth(FirebaseApp app) {
        this.app = app;
        Context context = app.getApplicationContext();
        store = context.getSharedPreferences("firebase_auth_accounts", Context.MODE_PRIVATE);
        String uid = store.getString("current_uid", null);
        if (uid != null) {
            currentUser = new FirebaseUser(this, uid, store.getString("current_email", null),
                    store.getString("current_provider", EmailAuthProvider.PROVIDER_ID));
        }
    }

    @NonNull
    public static synchronized FirebaseAuth getInstance() {
        FirebaseApp app = FirebaseApp.getInstance();
        if (instance == null || instance.app != app) {
            instance = new FirebaseAuth(app);
        }
        return instance;
    }

    @Nullable
    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public void addAuthStateListener(@NonNull AuthStateListener listener) {
        listeners.add(listener);
        listener.onAuthStateChanged(this);
    }

    public void removeAuthStateListener(@NonNull AuthStateListener listener) {
        listeners.remove(listener);
    }

    public void signOut() {
        setCurrentUser(null);
    }

    /**
     * The Tasks returned here are already complete, with a result or an exception, while the SDK's
     * complete later, once its server answers.
     */
    @NonNull
    public Task<AuthResult> createUserWithEmailAndPassword(@NonNull String email, @NonNull String password) {
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            return Tasks.forException(new FirebaseAuthInvalidCredentialsException("ERROR_INVALID_EMAIL", "The email address is badly formatted."));
        }
        if (password.length() < 6) {
            return Tasks.forException(new FirebaseAuthWeakPasswordException("ERROR_WEAK_PASSWORD", "The given password is invalid.", "Password should be at least 6 characters"));
        }
        if (account(email) != null) {
            return Tasks.forException(new FirebaseAuthUserCollisionException("ERROR_EMAIL_ALREADY_IN_USE", "The email address is already in use by another account."));
        }
        // The uid is the first 28 of a random UUID's 32 hex characters, made on the device where
        // the SDK's comes from its server.
        String uid = UUID.randomUUID().toString().replace("-", "").substring(0, 28);
        try {
            JSONObject account = new JSONObject().put("uid", uid).put("password", password);
            store.edit().putString("account_" + email, account.toString()).apply();
        } catch (JSONException e) {
            return Tasks.forException(e);
        }
        return signedIn(new FirebaseUser(this, uid, email, EmailAuthProvider.PROVIDER_ID));
    }

    @NonNull
    public Task<AuthResult> signInWithEmailAndPassword(@NonNull String email, @NonNull String password) {
        try {
            checkPassword(email, password);
            return signedIn(new FirebaseUser(this, account(email).getString("uid"), email, EmailAuthProvider.PROVIDER_ID));
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }

    @NonNull
    public Task<AuthResult> signInWithCredential(@NonNull AuthCredential credential) {
        if (credential instanceof EmailAuthCredential) {
            EmailAuthCredential email = (EmailAuthCredential) credential;
            return signInWithEmailAndPassword(email.email, email.password);
        }
        return Tasks.forException(noAccount(credential));
    }

    /** Records the request; this device sends no mail. An unknown address fails as it would. */
    @NonNull
    public Task<Void> sendPasswordResetEmail(@NonNull String email) {
        if (account(email) == null) {
            return Tasks.forException(new FirebaseAuthInvalidUserException("ERROR_USER_NOT_FOUND", "There is no user record corresponding to this identifier."));
        }
        store.edit().putLong("reset_requested_" + email, System.currentTimeMillis()).apply();
        return Tasks.forResult(null);
    }

    Task<Void> reauthenticate(FirebaseUser user, AuthCredential credential) {
        if (!(credential instanceof EmailAuthCredential)) {
            return Tasks.forException(noAccount(credential));
        }
        EmailAuthCredential email = (EmailAuthCredential) credential;
        try {
            checkPassword(email.email, email.password);
            if (!user.getUid().equals(account(email.email).getString("uid"))) {
                throw new FirebaseAuthInvalidUserException("ERROR_USER_MISMATCH", "The supplied credentials do not correspond to the previously signed in user.");
            }
            return Tasks.forResult(null);
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }

    /**
     * Always fails in this stub, while the SDK links the credential's provider to the user.
     */
    Task<AuthResult> link(FirebaseUser user, AuthCredential credential) {
        return Tasks.forException(noAccount(credential));
    }

    /**
     * Never fails here, while the SDK can demand a recent sign-in first; only the local account
     * record goes, and the signed-in state if it is this user's.
     */
    Task<Void> delete(FirebaseUser user) {
        if (user.getEmail() != null) {
            store.edit().remove("account_" + user.getEmail()).apply();
        }
        if (currentUser != null && currentUser.getUid().equals(user.getUid())) {
            setCurrentUser(null);
        }
        return Tasks.forResult(null);
    }

    private void checkPassword(String email, String password) throws Exception {
        JSONObject account = account(email);
        if (account == null) {
            throw new FirebaseAuthInvalidUserException("ERROR_USER_NOT_FOUND", "There is no user record corresponding to this identifier.");
        }
        if (!account.getString("password").equals(password)) {
            throw new FirebaseAuthInvalidCredentialsException("ERROR_WRONG_PASSWORD", "The password is invalid or the user does not have a password.");
        }
    }

    @Nullable
    private JSONObject account(String email) {
        String json = store.getString("account_" + email, null);
        try {
            return json == null ? null : new JSONObject(json);
        } catch (JSONException e) {
            return null;
        }
    }

    private static FirebaseAuthException noAccount(AuthCredential credential) {
        return new FirebaseAuthInvalidCredentialsException("ERROR_INVALID_CREDENTIAL",
                "No " + credential.getProvider() + " account can be opened on this device.");
    }

    private Task<AuthResult> signedIn(FirebaseUser user) {
        setCurrentUser(user);
        return Tasks.forResult(new AuthResult(user));
    }

    private void setCurrentUser(@Nullable FirebaseUser user) {
        currentUser = user;
        SharedPreferences.Editor editor = store.edit();
        if (user == null) {
            editor.remove("current_uid").remove("current_email").remove("current_provider");
        } else {
            editor.putString("current_uid", user.getUid()).putString("current_email", user.getEmail())
                    .putString("current_provider", user.provider);
        }
        editor.apply();
        for (AuthStateListener listener : listeners) {
            listener.onAuthStateChanged(this);
        }
    }
}
