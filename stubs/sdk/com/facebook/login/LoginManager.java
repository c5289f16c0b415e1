// Stand-in for the Facebook Login SDK (com.facebook.android:facebook-login), whose login goes through
// Facebook's app or site, which can't be had here: just the members the ticketing SDK calls. A login succeeds
// at once, as the Facebook user of this device (id fb-100), with a token made for it; the real access token
// class comes from facebook-core.
package com.facebook.login;

import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import java.util.Collection;
import java.util.Collections;
import java.util.Date;

public class LoginManager
{
    private static final LoginManager instance = new LoginManager();
    private static final String DEVICE_USER = "fb-100";

    private FacebookCallback<LoginResult> callback;

    public static LoginManager getInstance()
    {
        return instance;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback)
    {
        this.callback = callback;
    }

    public void logInWithReadPermissions(Fragment fragment, Collection<String> permissions)
    {
        AccessToken token = new AccessToken("token-of-" + DEVICE_USER, fragment.getString(com.belravel.nba.mobileapp.R.string.facebook_app_id),
                DEVICE_USER, permissions, Collections.emptyList(), Collections.emptyList(), null, null, new Date(), null);
        FacebookCallback<LoginResult> answered = callback;
        new Handler(Looper.getMainLooper()).post(() -> answered.onSuccess(new LoginResult(token)));
    }
}
