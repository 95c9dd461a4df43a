package app.core;

import android.content.SharedPreferences;

import androidx.fragment.app.Fragment;

import com.facebook.AccessToken;
import com.facebook.AuthenticationToken;
import com.facebook.FacebookException;
import com.facebook.Profile;
import com.facebook.internal.CallbackManagerImpl;

import java.util.LinkedHashSet;
import java.util.Set;

import kotlin.Result;
import kotlin.collections.ArraysKt___ArraysKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

/**
 * Logs in with Facebook and logs out again.
 */
public final class FacebookLogin implements FacebookAuthManager {
    public static final Companion Companion;
    /**
     * Requested on every login; the LinkedHashSet keeps the order email, public_profile.
     */
    public static final Set<String> defaultPermissions;

    static {
        Companion = new Companion(null);
        String[] elements = new String[]{"email", "public_profile"};
        // Sized for the two elements that are added next.
        LinkedHashSet permissions = new LinkedHashSet<>(CollectionCapacity.forSize(2));
        ArraysKt___ArraysKt.N(elements, permissions);
        defaultPermissions = permissions;
    }

    @Override
    public final void logOut() {
        com.facebook.login.j loginManager = com.facebook.login.j.a();
        // Clears the current access token, authentication token and profile, so no session remains
        // after logging out.
        AccessToken.o.d(null);
        AuthenticationToken.a(null);
        Profile.h.b(null);
        // Express login is switched off after logging out.
        SharedPreferences.Editor editor = loginManager.c.edit();
        editor.putBoolean("express_login_allowed", false);
        editor.apply();
    }

    /**
     * Suspends until Facebook reports back and yields the access token; an error fails the call
     * with the FacebookException and a cancel cancels it.
     */
    @Override
    public final Object loginForToken(Fragment fragment, Continuation2<? super AccessToken> continuation2) {
        CancellableContinuationImpl cancellableContinuationImpl = new CancellableContinuationImpl(R$dimen.intercepted(continuation2), 1);
        cancellableContinuationImpl.initCancellability();
        CallbackManagerImpl callbackManagerImpl = new CallbackManagerImpl();
        com.facebook.login.j loginManager = com.facebook.login.j.a();
        LoginCallback loginCallback = new LoginCallback(cancellableContinuationImpl, callbackManagerImpl);
        // Register the login callback under the login request code.
        int requestCode = CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode();
        LoginRequestCallback requestCallback = new LoginRequestCallback(loginManager, loginCallback);
        // Without this entry, the activity result for the login request code would not reach
        // loginCallback.
        callbackManagerImpl.a.put(requestCode, requestCallback);
        // Starts the login flow from the fragment with the default permissions; the result comes
        // back through callbackManagerImpl.
        com.facebook.login.j.a().d(fragment, callbackManagerImpl, defaultPermissions);
        // Either the suspension marker, handed back so the caller suspends, or a value if the
        // callback has already run.
        Object result = cancellableContinuationImpl.getResult();
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return result;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
        }
    }

    /**
     * Passes the Facebook result to the waiting coroutine. Error and cancel also hand
     * callbackManager to the login manager's f; success does not.
     */
    public static final class LoginCallback implements FacebookCallback {
        public final CancellableContinuation<AccessToken> continuation;
        public final ActivityResultListener callbackManager;

        public LoginCallback(CancellableContinuation<? super AccessToken> continuation,
                             ActivityResultListener callbackManager) {
            this.continuation = (CancellableContinuation<AccessToken>) continuation;
            this.callbackManager = callbackManager;
        }

        @Override
        public void onError(FacebookException facebookException) {
            Logger3.INSTANCE.logError("[auth] [fbl] facebook:onError, " + facebookException);
            continuation.resumeWith(Result.constructor_impl(
                    ResultKt.createFailure(facebookException)));
            com.facebook.login.j.a().f(callbackManager);
        }

        @Override
        public void onCancel() {
            Logger3.INSTANCE.log("[auth] [fbl] facebook:onCancel");
            // Cancels rather than fails, so the caller sees a cancellation instead of a
            // FacebookException.
            CancellableContinuation.DefaultImpls.cancel$default(continuation, null, 1, null);
            com.facebook.login.j.a().f(callbackManager);
        }

        @Override
        public void onSuccess(Object obj) {
            LoginResult loginResult = (LoginResult) obj;
            Logger3.INSTANCE.log("[auth] [fbl] facebook:onSuccess:" + loginResult);
            continuation.resumeWith(Result.constructor_impl(loginResult.accessToken));
        }
    }
}
