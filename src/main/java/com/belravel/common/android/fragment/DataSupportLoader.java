package com.belravel.common.android.fragment;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.belravel.common.android.R;
import com.belravel.common.android.network.OkConnectionFactory;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.xml.Node;
import com.belravel.common.android.xml.NodeFactory;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One typed feed load of a fragment that runs several loaders. load() fetches getLoadingUrl(), or
 * base_url + the string at getLoadingPath() + getLoadingId() when that is null, off the UI thread,
 * hands the parsed document to the listener there, then tells it on the UI thread that the type
 * is ready to show. A failed load is logged and reaches the listener not at all.
 */
public abstract class DataSupportLoader
{
    /** Receives what the loaders load, each call with the loader's type. */
    public interface DataSupportLoaderListener
    {
        /** Off the UI thread: the parsed feed. */
        void onNodeLoaded(int type, Node node);

        /** On the UI thread, after onNodeLoaded (or alone when no load was required). */
        void onLoadFinished(int type);
    }

    private static final ExecutorService LOADER = Executors.newCachedThreadPool();

    private final int type;
    private final DataSupportLoaderListener listener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public DataSupportLoader(int type, DataSupportLoaderListener listener)
    {
        this.type = type;
        this.listener = listener;
    }

    /** Whether canned data may stand in for a failed load; this app ships none, so load() does not ask. */
    protected abstract boolean cannedEnabled();

    /** A string resource holding the feed's path under base_url. */
    protected abstract int getLoadingPath();

    protected abstract String getLoadingId();

    /** The full URL, or null to build it from the path and id. */
    protected abstract String getLoadingUrl();

    /** False skips the fetch: the listener is only told to show what it has. */
    protected abstract boolean loadRequired();

    public void load(Context context)
    {
        if (!loadRequired())
        {
            listener.onLoadFinished(type);
            return;
        }
        final String url = getLoadingUrl() != null ? getLoadingUrl()
                : context.getString(R.string.base_url) + context.getString(getLoadingPath()) + getLoadingId();
        LOADER.execute(new Runnable()
        {
            @Override
            public void run()
            {
                try
                {
                    DLog.v("DataSupportLoader", "Loading " + url);
                    listener.onNodeLoaded(type, NodeFactory.nodeFromBytes(OkConnectionFactory.get(url)));
                }
                catch (IOException e)
                {
                    DLog.v("DataSupportLoader", "Load failed: " + e);
                    return;
                }
                mainHandler.post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        listener.onLoadFinished(type);
                    }
                });
            }
        });
    }
}
