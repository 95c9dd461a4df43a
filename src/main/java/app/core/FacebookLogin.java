/*
 * Turns Facebook login into a suspending call. signIn registers a LoginCallback on a fresh
 * CallbackManager, starts the read-permission login from a fragment and suspends until the
 * callback resumes, fails or cancels the coroutine. signOut logs the shared LoginManager out.
 */
package app.core;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CancellableContinuationImpl;

/**
 * Logs in with Facebook and logs out again.
 */
public final class FacebookLogin implements FacebookAuthManager {
    /**
     * A mutable set shared by every call, in insertion order; changing it changes what each later
     * login asks for.
     */
    public static final Set<String> defaultPermissions =
            new LinkedHashSet<>(Arrays.asList("email", "public_profile"));

    @Override
    public final void signOut() {
        LoginManager.getInstance().logOut();
    }

    @Override
    public final Object signIn(@NonNull Fragment fragment, @NonNull Continuation<? super AccessToken> continuation) {
        // initCancellability lets a cancel of the caller's coroutine reach this continuation while
        // the login is pending.
        CancellableContinuationImpl<AccessToken> cancellableContinuation =
                new CancellableContinuationImpl<>(IntrinsicsKt.intercepted(continuation), 1);
        cancellableContinuation.initCancellability();
        CallbackManager callbackManager = CallbackManager.Factory.create();
        LoginManager loginManager = LoginManager.getInstance();
        loginManager.registerCallback(callbackManager, new LoginCallback(cancellableContinuation, callbackManager));
        // Starts the login flow from the fragment with the default permissions; the result comes
        // back through callbackManager.
        loginManager.logInWithReadPermissions(fragment, callbackManager, defaultPermissions);
        // getResult gives the suspended marker while the login is pending, or the value if the
        // callback has already resumed.
        return cancellableContinuation.getResult();
    }

    /**
     * Passes the Facebook result to the waiting coroutine. Error and cancel also unregister the
     * callback; success does not.
     */
    public static final class LoginCallback implements FacebookCallback<LoginResult> {
        public final CancellableContinuation<AccessToken> continuation;
        public final CallbackManager callbackManager;

        public LoginCallback(CancellableContinuation<AccessToken> continuation, CallbackManager callbackManager) {
            this.continuation = continuation;
            this.callbackManager = callbackManager;
        }

        @Override
        public void onError(@NonNull FacebookException facebookException) {
            Log2.error("[auth] [fbl] facebook:onError, " + facebookException);
            // createFailure wraps the exception so the suspended signIn throws it.
            continuation.resumeWith(ResultKt.createFailure(facebookException));
            LoginManager.getInstance().unregisterCallback(callbackManager);
        }

        @Override
        public void onCancel() {
            Log2.log("[auth] [fbl] facebook:onCancel");
            // cancel(null) ends the waiting signIn with a cancellation exception instead of a
            // value.
            continuation.cancel(null);
            LoginManager.getInstance().unregisterCallback(callbackManager);
        }

        @Override
        public void onSuccess(LoginResult loginResult) {
            Log2.log("[auth] [fbl] facebook:onSuccess:" + loginResult);
            // The access token is passed directly as the successful result value.
            continuation.resumeWith(loginResult.getAccessToken());
        }
    }
}
