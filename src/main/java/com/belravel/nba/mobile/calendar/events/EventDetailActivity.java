/*
 * Shows one venue event, loaded through the LoadingActivity base class by event id. The id comes
 * from the launch intent or saved state. loadWithNode turns the fetched node into EventDetailData,
 * and populate then shows either a WebView page for the info URL (only for one app id) or native
 * views filled from that data. Parsed data is saved across recreation, so loadRequired reports
 * false and no reload is needed. The title-bar share icon hands the data to ShareLauncher. The
 * tickets button resolves an in-app deep link or opens the ticket URL in WebActivity.
 */
package com.belravel.nba.mobile.calendar.events;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrelia.app.R;
import com.squareup.picasso.Picasso;
import com.belravel.common.android.loading.LoadingActivity;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.Popup;
import com.belravel.common.android.util.YCUrl;
import com.belravel.common.android.xml.Node;
import com.belravel.nba.mobile.social.ShareLauncher;
import com.belravel.nba.mobile.util.config.Config;
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver;
import com.belravel.nba.mobile.web.WebActivity;
import com.belravel.nba.mobile.widget.DateWidget;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class EventDetailActivity extends LoadingActivity {
    public static final String EXTRA_ID = "blog article extra article id";
    public static final String EXTRA_TITLE = "blog article extra article title";

    public static final String SAVE_INSTANCE_EVENT_DATA = "Event detail Activity event data";
    public static final String SAVE_INSTANCE_EVENT_ID = "Event detail Activity event id";

    /**
     * Indexed by event id minus one in getCannedLoadingId; nothing in this class assigns it, so it
     * must be filled before that method runs.
     */
    public static ArrayList<Integer> canned_articles;

    @BindView(com.belravel.nba.mobileapp.R.id.date_widget)
    DateWidget mDateWidget;
    @BindView(com.belravel.nba.mobileapp.R.id.event_buy_tickets_button)
    View ticketsButton;
    @BindView(R.id.event_image)
    ImageView eventImageView;
    @BindView(com.belravel.nba.mobileapp.R.id.event_title)
    TextView mEventTitle;
    @BindView(com.belravel.nba.mobileapp.R.id.event_date_time)
    TextView mEventDateTime;
    @BindView(com.belravel.nba.mobileapp.R.id.event_description)
    TextView mEventDescription;
    @BindView(com.belravel.nba.mobileapp.R.id.event_detailHtml_web_view)
    WebView mWebViewDetailHtml;
    @BindView(com.belravel.nba.mobileapp.R.id.event_detail_linear_layout)
    LinearLayout mLinearLayout;
    @BindView(com.belravel.nba.mobileapp.R.id.event_detail_frame_layout)
    FrameLayout mFrameLayout;
    @BindView(com.belravel.nba.mobileapp.R.id.loadProgress)
    ProgressBar mProgressBar;

    private ShareLauncher mShareLauncher;

    protected EventDetailData data;
    protected Node dataNode;

    private String eventId;

    /**
     * Lets another part of the app supply the intent that createIntent returns.
     */
    public static interface CustomizeEventDetail {
        Intent getIntent(Context ctx, String id);
    }

    public static CustomizeEventDetail customizeEventDetail = null;

    /**
     * Uses the custom hook when one is set; otherwise builds an intent to this activity carrying
     * only EXTRA_ID, so EXTRA_TITLE is absent and getStringExtra returns null for it.
     */
    public static Intent createIntent(Context ctx, String id) {
        if(customizeEventDetail != null) {
            return customizeEventDetail.getIntent(ctx, id);
        } else {
            Intent intent = new Intent(ctx, EventDetailActivity.class);
            intent.putExtra(EXTRA_ID, id);
            return intent;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        eventId = getIntent().getStringExtra(EXTRA_ID);
        // A saved bundle overrides the intent: both the parsed data and the id are taken from it.
        if (savedInstanceState != null)
        {
            data = (EventDetailData) savedInstanceState.getSerializable(SAVE_INSTANCE_EVENT_DATA);
            eventId = savedInstanceState.getString(SAVE_INSTANCE_EVENT_ID);
        }
        // Built before super.onCreate, and after eventId is set, so getAnalyticsMinorString
        // already returns the id here.
        mShareLauncher = new ShareLauncher(this, getAnalyticsMajorString(), getAnalyticsMinorString());
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        // Data is null if loading had not finished; only the id is saved then, and loadRequired
        // stays true, so the event is loaded again.
        if (data != null)
        {
            savedInstanceState.putSerializable(SAVE_INSTANCE_EVENT_DATA, data);
        }
        savedInstanceState.putString(SAVE_INSTANCE_EVENT_ID, eventId);
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    protected void populateTitlebar() {
        super.populateTitlebar();
        // Adds a share button to the title bar; it shares whatever data holds at tap time.
        titlebar.setAdditionalRightIconButton(this, com.belravel.nba.mobileapp.R.drawable.icon_share, new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                onClickShare();
            }

        }, 1);

    }
    private void onClickShare()
    {
        mShareLauncher.setShareData(data);
        Popup.sharePopup(this, mShareLauncher);
    }

    @Override
    protected String getLoadingId() {
        return eventId;
    }

    @Override
    protected int getLoadingPath() {
        return com.belravel.nba.mobileapp.R.string.LOADING_PATH_EVENT_DETAIL;
    }

    /**
     * Maps the id to a list index: id "3" gives index 2. A non-numeric id logs and falls back to
     * index 0. Id "0" gives -1, and ArrayList.get throws IndexOutOfBoundsException for it.
     */
    @Override
    protected int getCannedLoadingId() {
        int id;
        try {
            id = Integer.parseInt(eventId) - 1;
        } catch (NumberFormatException e) {
            DLog.v("Caught NFE parsing event id");
            id = 0;
        }
        return canned_articles.get(id);
    }

    @Override
    protected void loadWithNode(Node node) {
        // Keeps the raw node alongside the parsed data.
        dataNode = node;
        data = new EventDetailData(node);
    }

    @Override
    protected boolean loadRequired() {
        // Data is only null before the first load, or when saved state had none.
        return data == null;
    }

    @Override
    protected void populateViews() {
        setContentView(com.belravel.nba.mobileapp.R.layout.event_detail_activity);
        ButterKnife.bind(this);
        // Starts hidden; only setUpWithoutWebView can show it, so the web-view layout never shows
        // the tickets button.
        ticketsButton.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void populate() {

        // The web view is used only when the event has an info URL and the app id is
        // VENUE_BREEDERS. Any other app gets the native layout even when infoUrl is set.
        if (data.infoUrl != null && Config.APP_ID.equals("VENUE_BREEDERS"))
        {
            DLog.v("contenders","Came in Breeders Event Detail with infoUrl:"+data.infoUrl);
            setUpWithWebView();
        }
        else
        {
            setUpWithoutWebView();

        }


    }

    private void setUpWithWebView()
    {
        // Taken from EXTRA_TITLE, which the default intent from createIntent and the list screen
        // do not set.
        super.setTitle(getIntent().getStringExtra(EXTRA_TITLE));
        // set the visibility of webviews and the like
        mFrameLayout.setVisibility(View.VISIBLE);
        mLinearLayout.setVisibility(View.GONE);
        mWebViewDetailHtml.setVisibility(View.VISIBLE);

        WebSettings webSettings = mWebViewDetailHtml.getSettings();
        // The client's constructor shows the progress bar at once, and onPageFinished hides it.
        mWebViewDetailHtml.setWebViewClient(new YCUrlWebViewClient(mProgressBar));

        // enable javascript
        webSettings.setJavaScriptEnabled(true);
        // enable zoom
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        mWebViewDetailHtml.loadUrl(data.infoUrl);
    }

    private void setUpWithoutWebView()
    {
        DLog.v("filter","DetailHtml Node not found so populating with layouts");
        // Set layouts visibility
        mFrameLayout.setVisibility(View.GONE);
        mLinearLayout.setVisibility(View.VISIBLE);
        mWebViewDetailHtml.setVisibility(View.GONE);
        // The buttons set up
        if((data.ticketUrl!=null && !data.ticketUrl.trim().isEmpty()) || (data.ticketDeeplinkUrl!=null && !data.ticketDeeplinkUrl.trim().isEmpty()))
            ticketsButton.setVisibility(View.VISIBLE);
        // Date widget
        if (data.date!=null) {
            mDateWidget.setDate(data.date);
        } else {
            mDateWidget.setVisibility(View.GONE);
        }
        // Event title
        mEventTitle.setText(data.title);
        // Titles are drawn 4 dip larger than the description text below.
        mEventTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP,Config.ARTICLE_TEXT_SIZE+4);
        // date time info
        if (data.date!=null) {
            // Yields text such as "Sat 7:30PM" in the default locale. With no date, the view keeps
            // its text from the layout.
            SimpleDateFormat dateFormat=new SimpleDateFormat("EEE h:mma");
            mEventDateTime.setText(dateFormat.format(data.date));
        }
        // Description
        mEventDescription.setText(data.info);
        mEventDescription.setTextSize(TypedValue.COMPLEX_UNIT_DIP,Config.ARTICLE_TEXT_SIZE);
        // title bar
        if(null!=titlebar)
            setTitle(data.title);
        //Image Url
        if(!TextUtils.isEmpty(data.imageUrl))
        {
            DLog.v("filter","Found url for Image view: "+data.imageUrl);
            Picasso.get().load(data.imageUrl).into(eventImageView);
        }


        // more info
        if(TextUtils.isEmpty(data.ticketUrl) && TextUtils.isEmpty(data.ticketDeeplinkUrl))
            ticketsButton.setVisibility(View.GONE);
        else
            ticketsButton.setVisibility(View.VISIBLE);

    }

    /**
     * Called through the generated binding's debouncing listener. When the deep link is not a
     * BelraVel link, ticketUrl is opened even if only the deep link was set.
     */
    @OnClick(com.belravel.nba.mobileapp.R.id.event_buy_tickets_button)
    void onClickTickets() {

        // A BelraVel deep link is resolved inside the app. Anything else opens ticketUrl in
        // WebActivity.
        if (new YCUrl(data.ticketDeeplinkUrl).isYCLink()) {
            YCUrlResolver.get().resolveUrl(data.ticketDeeplinkUrl, getApplicationContext());
        } else {
            Intent weblaunch=new Intent(EventDetailActivity.this,WebActivity.class);
            weblaunch.putExtra(WebActivity.EXTRA_URL, data.ticketUrl);
            weblaunch.putExtra(WebActivity.EXTRA_TITLE, "Buy Tickets");

            super.startActivity(weblaunch);
        }
    }


    @Override
    protected int getAnalyticsMajorResource()
    {
        return com.belravel.nba.mobileapp.R.string.analytics_res_major_event_detail;
    }
    @Override
    public String getAnalyticsMinorString()
    {
        return eventId;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        mShareLauncher.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected boolean usesRefreshButton()
    {
        return false;
    }
    @Override
    public boolean shouldAutoupdate()
    {
        return false;
    }

    /**
     * Routes link taps inside the event page and hides the shared progress bar once a page
     * finishes.
     */
    public class YCUrlWebViewClient extends WebViewClient {
        public ProgressBar progressBar;

        public YCUrlWebViewClient(ProgressBar progressBar)
        {
            this.progressBar=progressBar;
            // Shown as soon as the client is created, before loadUrl is called.
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Toast.makeText(getApplicationContext(),"Click is working",Toast.LENGTH_SHORT).show();
                }
            });
            DLog.v("contenders","progressBar visible");
        }
        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Below SDK 21 this returns false, so the WebView loads the link itself.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            {
                YCUrl url=new YCUrl(request.getUrl().toString());
                if(url.isYCLink())
                {
                    DLog.v("contenders", "Found Override Yc Url : " + request.getUrl().
                            toString() + "\nPath: " + url.getPath() + "\nFirstPath: " + url.getFirstPathSegment() + "\nLastPath: " + url.getLastPathSegment() + "\nId: " + url.getQueryParameter("id") + "\nTitle: " + url.getQueryParameter("title") + "\nIsFeature:" + url.isBelraVelFeature() + "\nis name feature" + url.isBelraVelFeature(url.getFirstPathSegment()));

                    // The resolve call runs inside this log statement, so removing the log line
                    // would also stop the link from being handled.
                    DLog.v("contenders",YCUrlResolver.get().resolveUrl(url,getApplicationContext()).toString());
                    // true tells the WebView not to load the BelraVel link; the resolver handles
                    // it.
                    return true;
                }
                else
                {
                    // Loads other links in this same WebView, not an external browser; returning
                    // true stops the WebView from loading them a second time.
                    view.loadUrl(request.getUrl().toString());
                    return true;
                }
            }
            return false;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            DLog.v("contenders","progressBar invisible");
            // Nothing shows the bar again, so later in-page navigations run without it.
            progressBar.setVisibility(View.GONE);
        }
    }
}
