// Stand-in for the outside LoginManager (not the real SDK). Login starts an intent with a fixed
// action that nothing handles here; whoever plays the login screen answers RESULT_OK with a
// String extra "access_token", or RESULT_CANCELED.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.CallbackManagerImpl;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;

import java.util.Collection;

public final class LoginManager {
    public static final String ACTION_LOGIN = "com.facebook.LOGIN";
    private static final LoginManager INSTANCE = new LoginManager();

    private LoginManager() {
    }

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        // Managers come from CallbackManager.Factory, which makes CallbackManagerImpl.
        ((CallbackManagerImpl) callbackManager).register((requestCode, resultCode, data) -> {
            deliver(resultCode, data, callback);
            return true;
        });
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        activity.startActivityForResult(new Intent(ACTION_LOGIN), FacebookSdk.getCallbackRequestCodeOffset());
    }

    private static void deliver(int resultCode, Intent data, FacebookCallback<LoginResult> callback) {
        if (resultCode == Activity.RESULT_CANCELED) {
            callback.onCancel();
            return;
        }
        String token = data == null ? null : data.getStringExtra("access_token");
        if (resultCode == Activity.RESULT_OK && !TextUtils.isEmpty(token)) {
            callback.onSuccess(new LoginResult(new AccessToken(token)));
        } else {
            callback.onError(new FacebookException("Login failed: no access token (result " + resultCode + ")"));
        }
    }
}
