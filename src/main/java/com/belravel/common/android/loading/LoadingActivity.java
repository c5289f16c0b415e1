package com.belravel.common.android.loading;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.belravel.common.android.R;
import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.common.android.network.OkConnectionFactory;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.xml.Node;
import com.belravel.common.android.xml.NodeFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A menu activity that shows one feed. After populateTitlebar() and populateViews(), it fetches
 * base_url + the string at getLoadingPath() + getLoadingId() off the UI thread, hands the parsed
 * document to loadWithNode() on that thread, then runs populate() on the UI thread. A failed load
 * shows a message (or the canned data at getCannedLoadingId(), where there is one).
 */
public abstract class LoadingActivity extends YinzMenuActivity implements View.OnClickListener
{
    private static final long AUTOUPDATE_MILLIS = 30000;
    private static final ExecutorService LOADER = Executors.newCachedThreadPool();

    protected final Handler mainHandler = new Handler(Looper.getMainLooper());

    private final Runnable autoupdate = new Runnable()
    {
        @Override
        public void run()
        {
            refresh(false, true);
        }
    };
    private boolean resumed;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        refresh(true, false);
    }

    @Override
    protected void populateTitlebar()
    {
        super.populateTitlebar();
        if (usesRefreshButton())
        {
            titlebar.setAdditionalRightIconButton(this, android.R.drawable.ic_popup_sync, new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    refresh(true);
                }
            }, 0);
        }
    }

    protected abstract void loadWithNode(Node node);

    /** A string resource holding the feed's path under base_url. */
    protected abstract int getLoadingPath();

    /** Appended to the path: an id, or a query that begins with "?". */
    protected String getLoadingId()
    {
        return "";
    }

    /** A raw resource with data to show when the feed can't be loaded, 0 for none. */
    protected int getCannedLoadingId()
    {
        return 0;
    }

    /** False skips the fetch and goes straight to populate(). */
    protected boolean loadRequired()
    {
        return true;
    }

    /** True reloads the feed every 30 seconds while the screen is showing. */
    public boolean shouldAutoupdate()
    {
        return false;
    }

    /** True puts a refresh button in the title bar. */
    protected boolean usesRefreshButton()
    {
        return false;
    }

    /** Fills the views from the loaded data, on the UI thread. */
    protected void populate()
    {
        hideSpinner();
    }

    protected int getAnalyticsMajorResource()
    {
        return 0;
    }

    public String getAnalyticsMajorString()
    {
        return getAnalyticsMajorResource() == 0 ? "" : getString(getAnalyticsMajorResource());
    }

    public String getAnalyticsMinorString()
    {
        return "";
    }

    @Override
    public void onClick(View view)
    {
    }

    protected void refresh(boolean showSpinner)
    {
        refresh(showSpinner, false);
    }

    /**
     * Loads the feed again (its URL is built anew); autoupdate marks the periodic reloads.
     */
    protected void refresh(boolean showSpinner, boolean autoupdate)
    {
        mainHandler.removeCallbacks(this.autoupdate);
        if (!loadRequired())
        {
            populate();
            return;
        }
        if (showSpinner)
        {
            showSpinner();
        }
        final String url = getString(R.string.base_url) + getString(getLoadingPath()) + getLoadingId();
        LOADER.execute(new Runnable()
        {
            @Override
            public void run()
            {
                load(url);
            }
        });
    }

    private void load(String url)
    {
        Node node;
        try
        {
            DLog.v("LoadingActivity", "Loading " + url);
            node = NodeFactory.nodeFromBytes(OkConnectionFactory.get(url));
        }
        catch (IOException e)
        {
            DLog.v("LoadingActivity", "Load failed: " + e);
            node = cannedNode();
            if (node == null)
            {
                runOnUiThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        hideSpinner();
                        showMessage(getString(R.string.loading_failed));
                    }
                });
                return;
            }
        }
        loadWithNode(node);
        runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                if (isDestroyed())
                {
                    return;
                }
                hideSpinner();
                showMessage(null);
                populate();
                scheduleAutoupdate();
            }
        });
    }

    private Node cannedNode()
    {
        // 0, or canned data the app has not set up (the lookup throws), means there is none.
        try (InputStream in = getResources().openRawResource(getCannedLoadingId()))
        {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int read; (read = in.read(buffer)) > 0; )
            {
                bytes.write(buffer, 0, read);
            }
            return NodeFactory.nodeFromBytes(bytes.toByteArray());
        }
        catch (IOException | RuntimeException e)
        {
            return null;
        }
    }

    private void scheduleAutoupdate()
    {
        mainHandler.removeCallbacks(autoupdate);
        if (resumed && shouldAutoupdate())
        {
            mainHandler.postDelayed(autoupdate, AUTOUPDATE_MILLIS);
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        resumed = true;
        DLog.v("Analytics", "Screen: " + getAnalyticsMajorString() + " | " + getAnalyticsMinorString());
        scheduleAutoupdate();
    }

    @Override
    protected void onPause()
    {
        resumed = false;
        mainHandler.removeCallbacks(autoupdate);
        super.onPause();
    }
}
