/*
 * Talks to the rewards server over HTTP GET. validateLoyaltyCode checks a code and reports to a
 * listener; submitLoyaltyCodeAction requests a validated code's campaign action and only logs the
 * reply. Both build a URL from base_url, a path resource and query parameters, then queue the
 * request on one shared single-thread executor. Requests of either kind therefore never overlap
 * and run in the order they were queued. Replies are parsed as XML Nodes.
 */
package com.belravel.nba.mobile.rewards;

import android.app.Activity;
import android.net.Uri;

import com.belravel.common.android.network.OkConnectionFactory;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.xml.Node;
import com.belravel.common.android.xml.NodeFactory;
import com.belravel.nba.mobileapp.R;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Validates loyalty codes with the rewards server and runs their campaign actions. Requests go out
 * one at a time, in the order they are made, off the main thread.
 */
public class LoyaltyManager
{
    /**
     * One worker thread serves the whole process, so a slow request holds back every later one.
     */
    private static final ExecutorService REQUESTS = Executors.newSingleThreadExecutor();

    /**
     * Both callbacks run on the executor's thread, not the main thread, so a listener has to
     * switch threads before touching views.
     */
    public interface ValidateLoyaltyCodeListener
    {
        void success(Node n);

        void failure(Node n);
    }

    /**
     * Reports the server's answer on the request thread: failure when it carries a UserMessage
     * (or can't be had), success otherwise.
     */
    public static void validateLoyaltyCode(Activity activity, String code, final ValidateLoyaltyCodeListener listener)
    {
        // appendQueryParameter encodes the code, so a code containing spaces or & stays a single
        // parameter.
        final String url = Uri.parse(activity.getString(R.string.base_url) + activity.getString(R.string.LOADING_PATH_LOYALTY_CODE))
                .buildUpon().appendQueryParameter("code", code).build().toString();
        // Read on the calling thread, while the activity is at hand, for use in the fallback reply
        // below.
        final String failedMessage = activity.getString(R.string.loading_failed);
        REQUESTS.execute(new Runnable()
        {
            @Override
            public void run()
            {
                Node n;
                try
                {
                    n = NodeFactory.nodeFromBytes(OkConnectionFactory.get(url));
                }
                catch (IOException e)
                {
                    DLog.v("Loyalty", "Code check failed: " + e);
                    // A network failure becomes a LoyaltyCode > UserMessage > Content node, the
                    // shape the check below treats as failure, so the listener handles both cases
                    // through failure with the loading_failed text.
                    n = new Node("LoyaltyCode");
                    Node userMessage = new Node("UserMessage");
                    Node content = new Node("Content");
                    content.text = failedMessage;
                    userMessage.children.add(content);
                    n.children.add(userMessage);
                }
                // Any UserMessage child marks a failure, whatever else the reply holds.
                if (n.hasChildWithName("UserMessage"))
                {
                    listener.failure(n);
                }
                else
                {
                    listener.success(n);
                }
            }
        });
    }

    /**
     * Tells the rewards server to run the campaign action of a validated code.
     */
    public static void submitLoyaltyCodeAction(Activity activity, String uuid, String campaign, String group)
    {
        // The three values are sent as the uuid, campaign and group query parameters on the action
        // path, each one encoded.
        final String url = Uri.parse(activity.getString(R.string.base_url) + activity.getString(R.string.LOADING_PATH_LOYALTY_ACTION))
                .buildUpon().appendQueryParameter("uuid", uuid).appendQueryParameter("campaign", campaign)
                .appendQueryParameter("group", group).build().toString();
        REQUESTS.execute(new Runnable()
        {
            @Override
            public void run()
            {
                try
                {
                    // The reply is only logged, and the caller gets no result or callback.
                    DLog.v("Loyalty", "Campaign action: " + NodeFactory.nodeFromBytes(OkConnectionFactory.get(url)).toNetworkString());
                }
                catch (IOException e)
                {
                    DLog.v("Loyalty", "Campaign action failed: " + e);
                }
            }
        });
    }
}
