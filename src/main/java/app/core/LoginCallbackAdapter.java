/*
 * Adapts a LoginManager and a FacebookCallback to the CallbackManagerImpl callback shape, so that
 * each activity result reaches the login manager together with the stored callback.
 */
package app.core;

import com.facebook.FacebookCallback;
import com.facebook.login.LoginResult;

import android.content.Intent;

import com.facebook.internal.CallbackManagerImpl;
import com.facebook.login.LoginManager;

/**
 * Forwards activity results to the login manager.
 */
public class LoginCallbackAdapter implements CallbackManagerImpl.Callback {

    public final LoginManager loginManager;
    public final FacebookCallback<LoginResult> callback;

    public LoginCallbackAdapter(LoginManager loginManager, FacebookCallback<LoginResult> callback) {
        this.loginManager = loginManager;
        this.callback = callback;
    }

    @Override
    public boolean onActivityResult(int requestCode, Intent data) {
        this.loginManager.onActivityResult(requestCode, data, callback);
        return true;
    }
}
