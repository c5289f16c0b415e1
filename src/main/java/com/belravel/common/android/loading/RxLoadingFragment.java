/*
 * Builds the feed URL from zipped path and parameter observables, then fetches, parses and turns
 * the feed into T on an IO thread. It delivers the result to onDataAvailable on the main thread,
 * or null after any failure, and hides the spinner first in both cases. The subscription lasts
 * from onViewCreated to onDestroyView.
 */
package com.belravel.common.android.loading;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.belravel.common.android.R;
import com.belravel.common.android.fragment.YinzSupportFragment;
import com.belravel.common.android.network.ConnectionFactory;
import com.belravel.common.android.network.OkConnectionFactory;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.xml.Node;
import com.belravel.common.android.xml.NodeFactory;

import java.util.Collections;
import java.util.Map;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

/**
 * A fragment that loads one feed when its view is created and builds T through T's (Node)
 * constructor. The URL is getLoadingUrlObservable(), by default base_url +
 * getLoadingPathObservable() with getAdditionalParametersMapObservable() as its query. The data,
 * or null when the load fails, reaches onDataAvailable on the main thread.
 */
public abstract class RxLoadingFragment<T> extends YinzSupportFragment
{
    /**
     * Set only in onCreateView; hideSpinner checks it for null.
     */
    private ProgressBar spinner;
    private Subscription subscription;

    protected abstract void onDataAvailable(T data);

    /**
     * The class must have a public constructor that takes a Node, since the load looks it up by
     * reflection; without one, every load takes the error path.
     */
    protected abstract Class<T> getClazz();

    protected int getLayoutId()
    {
        return 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        FrameLayout root = new FrameLayout(inflater.getContext());
        // With attachToRoot false, inflate returns the layout itself, and addView then attaches it
        // under the spinner, which is added second and so draws on top.
        root.addView(inflater.inflate(getLayoutId(), root, false));
        spinner = new ProgressBar(inflater.getContext());
        root.addView(spinner, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // subscribeOn runs the URL observable and the map on an IO thread, and observeOn brings
        // both callbacks back to the main thread, where views may be touched. Each URL that is
        // emitted is loaded and delivered on its own.
        subscription = getLoadingUrlObservable()
                .map(new Func1<String, T>()
                {
                    @Override
                    public T call(String url)
                    {
                        // Network, parsing and reflection failures are rethrown unchecked, so Rx
                        // routes them to the error action.
                        try
                        {
                            DLog.v("RxLoadingFragment", "Loading " + url);
                            Node node = NodeFactory.nodeFromBytes(OkConnectionFactory.get(url));
                            return getClazz().getConstructor(Node.class).newInstance(node);
                        }
                        catch (Exception e)
                        {
                            throw new RuntimeException(e);
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<T>()
                {
                    @Override
                    public void call(T data)
                    {
                        hideSpinner();
                        onDataAvailable(data);
                    }
                }, new Action1<Throwable>()
                {
                    @Override
                    public void call(Throwable error)
                    {
                        // A failed load still ends in one onDataAvailable call, with null, so
                        // subclasses must handle null.
                        DLog.v("RxLoadingFragment", "Load failed: " + error);
                        hideSpinner();
                        onDataAvailable(null);
                    }
                });
    }

    @Override
    public void onDestroyView()
    {
        if (subscription != null)
        {
            // Unsubscribing stops delivery of a result that is still in flight, once the views it
            // would fill are gone.
            subscription.unsubscribe();
        }
        super.onDestroyView();
    }

    protected Observable<String> getLoadingUrlObservable()
    {
        // zip pairs the nth path with the nth parameter map and stops at the shorter stream; with
        // both defaults it emits one URL: base_url with no extra query.
        return Observable.zip(getLoadingPathObservable(), getAdditionalParametersMapObservable(), new Func2<String, Map<String, String>, String>()
        {
            @Override
            public String call(String path, Map<String, String> parameters)
            {
                // Parameters with null values are left out of the query.
                return ConnectionFactory.addQueryParameters(getString(R.string.base_url) + path, parameters);
            }
        });
    }

    protected Observable<String> getLoadingPathObservable()
    {
        return Observable.just("");
    }

    protected Observable<Map<String, String>> getAdditionalParametersMapObservable()
    {
        return Observable.just(Collections.<String, String>emptyMap());
    }

    protected void hideSpinner()
    {
        if (spinner != null)
        {
            spinner.setVisibility(View.GONE);
        }
    }

    public String getAnalyticsMinorString()
    {
        return "";
    }
}
