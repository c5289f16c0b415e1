package com.belravel.tennis.bnpparibas;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.belravel.common.android.network.OkConnectionFactory;
import com.belravel.stub.FeedServer;
import com.belrelia.sdk.core.database.provider.AXSContentProvider;

import com.squareup.picasso.PicassoProvider;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.net.BindException;
import java.net.URI;
import java.util.function.BooleanSupplier;

/**
 * Runs the stub feed server at the port base_url names, for the length of a test, and does the
 * part of the Android host that Robolectric leaves out: creating the manifest's content providers.
 */
public class StubServerRule extends ExternalResource
{
    private FeedServer server;

    @Override
    protected void before() throws Throwable
    {
        Robolectric.setupContentProvider(PicassoProvider.class, "com.belravel.tennis.bnpparibas.com.squareup.picasso");
        Robolectric.setupContentProvider(AXSContentProvider.class, "com.belravel.tennis.bnpparibas.axs");
        int port = URI.create(RuntimeEnvironment.getApplication().getString(R.string.base_url)).getPort();
        // Another build on this machine may hold the port for a moment: wait for it.
        for (long end = System.currentTimeMillis() + 600000; server == null; )
        {
            try
            {
                server = FeedServer.start(port);
            }
            catch (BindException e)
            {
                if (System.currentTimeMillis() > end) throw e;
                Thread.sleep(100);
            }
        }
    }

    @Override
    protected void after()
    {
        // Runs what the test left posted, as the device would (ButterKnife's click debouncer
        // enables clicks again this way).
        shadowOf(Looper.getMainLooper()).idle();
        stop();
    }

    public void stop()
    {
        if (server != null)
        {
            // The next test's server is a new one: no connection to this one may be reused.
            OkConnectionFactory.getCachedClient().connectionPool().evictAll();
            server.stop();
            server = null;
        }
    }

    /** Runs the main looper until the condition holds (background loads post their results to it). */
    public static void waitFor(BooleanSupplier condition)
    {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean())
        {
            if (System.currentTimeMillis() > end)
            {
                throw new AssertionError("Timed out waiting for the screen to load");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try
            {
                Thread.sleep(20);
            }
            catch (InterruptedException e)
            {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
