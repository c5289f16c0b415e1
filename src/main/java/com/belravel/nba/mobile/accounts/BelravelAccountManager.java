package com.belravel.nba.mobile.accounts;

import rx.Observable;

/**
 * The signed-in user's account, which gives the segmentation token. Compile-only shell until its issue.
 */
public class BelravelAccountManager
{
    public static Observable<String> getSegmentationTokenStringObservable()
    {
        return Observable.empty();
    }
}
