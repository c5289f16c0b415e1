// Stand-in for part of the Facebook Login SDK (com.facebook.android:facebook-login, see login/LoginManager):
// the callback of a login. Just the members the ticketing SDK calls.
package com.facebook;

public interface FacebookCallback<RESULT>
{
    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
