package com.belravel.nba.mobile.accounts;

import android.content.Context;

import com.belravel.common.android.application.BaseApplication;

import java.util.concurrent.Callable;

import rx.Observable;

/**
 * The signed-in user's account. While a user is signed in, the account preferences hold the
 * segmentation token that tells the card feeds which segment the user is in.
 */
public class BelravelAccountManager
{
    private static final String PREFERENCES = "belravel account";
    private static final String KEY_SEGMENTATION_TOKEN = "segmentation token";

    /**
     * Emits the signed-in user's segmentation token once: "" when nobody is signed in.
     */
    public static Observable<String> getSegmentationTokenStringObservable()
    {
        return Observable.fromCallable(new Callable<String>()
        {
            @Override
            public String call()
            {
                return BaseApplication.getInstance().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getString(KEY_SEGMENTATION_TOKEN, "");
            }
        });
    }
}
