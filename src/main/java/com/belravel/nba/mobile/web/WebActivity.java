/*
 * Shows the page named by the EXTRA_URL extra in a WebView with JavaScript on, titled by
 * EXTRA_TITLE when that extra is present. populateViews creates the view and onCreate loads the
 * URL into it, so the view must exist before onCreate reaches its load; the analytics extras are
 * only logged.
 */
package com.belravel.nba.mobile.web;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.common.android.util.DLog;

/**
 * Shows a web page under the title bar.
 */
public class WebActivity extends YinzMenuActivity
{
    public static final String EXTRA_URL = "Web activity extra url";
    public static final String EXTRA_TITLE = "Web activity extra title";
    /** A string, despite the name. */
    public static final String EXTRA_ANALYTICS_MAJOR = "Web activity extra analytics major res";
    public static final String EXTRA_ANALYTICS_MINOR = "Web activity extra analytics minor res";

    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        if (title != null)
        {
            setTitle(title);
        }
        DLog.v("Analytics", "Web: " + getIntent().getStringExtra(EXTRA_ANALYTICS_MAJOR) + " | " + getIntent().getStringExtra(EXTRA_ANALYTICS_MINOR));
        webView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
    }

    @Override
    protected void populateViews()
    {
        webView = new WebView(this);
        // A plain WebViewClient keeps tapped links loading inside this view instead of handing
        // them to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        setContentView(webView);
    }
}
