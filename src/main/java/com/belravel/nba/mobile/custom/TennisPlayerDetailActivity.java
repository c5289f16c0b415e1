/*
 * Shows one tennis player's detail screen: loadWithNode parses the loaded node into a
 * TennisPlayerDetailData, populateViews inflates the layout and looks up its views, and populate
 * fills those views from the data. populate therefore needs both of those to have run, and it also
 * needs populateTitlebar to have created the notification bell. The bell toggles the player's push
 * tag in the shared BetterC2DMManager tag list, and the register and unregister helpers keep
 * notificationRegistered and the icon in step with that list. The inner MediaFragmentPagerAdapter
 * gives one page per media button, each holding the media items whose type matches that button.
 * Tapping the bio row opens TennisPlayerBioActivity.
 */
package com.belravel.nba.mobile.custom;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.squareup.picasso.Picasso;
import com.belravel.common.android.loading.LoadingActivity;
import com.belravel.common.android.model.MediaItem;
import com.belravel.common.android.ui.PercentArcView;
import com.belravel.common.android.ui.UiUtils;
import com.belravel.common.android.ui.fonts.AutoResizeFontTextView;
import com.belravel.common.android.xml.Node;
import com.belravel.nba.mobile.c2dm.BetterC2DMManager;
import com.belravel.nba.mobile.data.TennisMatchData;
import com.belravel.nba.mobile.data.TennisPlayerCard;
import com.belravel.nba.mobile.data.TennisPlayerDetailData;
import com.belravel.nba.mobile.data.TennisPlayerMediaButton;
import com.belravel.nba.mobileapp.R;

import java.util.ArrayList;
import java.util.List;

public class TennisPlayerDetailActivity extends LoadingActivity {
    AutoResizeFontTextView playerName;
    ImageView countryLogo;
    ImageView playerImage;
    AutoResizeFontTextView playerHeight;
    AutoResizeFontTextView playerWeight;
    AutoResizeFontTextView playerBirthday;
    AutoResizeFontTextView playerCountry;
    AutoResizeFontTextView playerPlays;
    AutoResizeFontTextView playerProYear;
    AutoResizeFontTextView playerRank;
    AutoResizeFontTextView careerStatTitle;
    AutoResizeFontTextView careerTitleValue;
    AutoResizeFontTextView careerPrizeValue;
    PercentArcView playerCareerStatArc;
    AutoResizeFontTextView careerWinsValue;
    AutoResizeFontTextView careerStatDetail;
    LinearLayout playerBioLayout;
    LinearLayout playerRecentFeeds;
    TextView matchesTitle;
    RecyclerView matchesRecyclerView;

    List<TennisMatchData> matches;
    ScoresAdapter matchesAdapter;

    TennisPlayerCard playerCard;
    /**
     * Intent extra key that getLoadingId reads the player id from; callers must put the id under
     * this same key.
     */
    public static String PLAYER_ID = "PLAYER ID";
    String playerId="";
    Context context;
    TabLayout tabLayout;
    ViewPager viewPager;
    MediaFragmentPagerAdapter adapter;
    TennisPlayerDetailData playerDetail;

    ImageView notificationIcon;
    /**
     * Tracks whether the player's pushTag is in the tag list. populate and the register/unregister
     * helpers set it, and the bell click reads it to pick which helper to call.
     */
    boolean notificationRegistered;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The bell reads the tag list directly, so the saved tags are read in first.
        BetterC2DMManager.loadEventTags();
        super.onCreate(savedInstanceState);
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        viewPager = (ViewPager) findViewById(R.id.pager);
        context = this;
    }

    @Override
    protected String getLoadingId() {
        // Reads the extra on every call; if the intent has no PLAYER_ID extra, playerId becomes
        // null.
        playerId = getIntent().getStringExtra(PLAYER_ID);
        return playerId;
    }

    @Override
    protected void loadWithNode(Node node) {

        // The parsed data is kept in playerDetail, which populate and the pager adapter both read
        // without null checks.
        playerDetail = new TennisPlayerDetailData(node);

    }

    @Override
    protected void populateViews() {
        super.populateViews();

        // The content view is set here, so each findViewById below searches this layout.
        setContentView(R.layout.tennis_player_detail_layout);

        playerName = (AutoResizeFontTextView) findViewById(R.id.player_name);
        countryLogo = (ImageView) findViewById(R.id.country_logo);
        playerImage = (ImageView) findViewById(R.id.player_image);
        playerHeight = (AutoResizeFontTextView) findViewById(R.id.player_height);
        playerWeight = (AutoResizeFontTextView) findViewById(R.id.player_weight);
        playerBirthday = (AutoResizeFontTextView) findViewById(R.id.player_birthday);
        playerCountry = (AutoResizeFontTextView) findViewById(R.id.player_country);
        playerPlays = (AutoResizeFontTextView) findViewById(R.id.player_plays);
        playerProYear = (AutoResizeFontTextView) findViewById(R.id.player_pro_year);
        playerRank = (AutoResizeFontTextView) findViewById(R.id.player_rank);
        careerStatTitle = (AutoResizeFontTextView) findViewById(R.id.career_w_l_title);
        careerTitleValue = (AutoResizeFontTextView) findViewById(R.id.career_title_value);
        careerPrizeValue = (AutoResizeFontTextView) findViewById(R.id.career_prize_value);

        playerCareerStatArc = (PercentArcView) findViewById(R.id.player_career_stat);

        careerWinsValue = (AutoResizeFontTextView) findViewById(R.id.career_wins_value);
        careerStatDetail = (AutoResizeFontTextView) findViewById(R.id.career_stat_detail);
        playerBioLayout = (LinearLayout) findViewById(R.id.player_bio_layout);
        playerRecentFeeds = (LinearLayout) findViewById(R.id.recent_feeds);
        matchesTitle = (TextView) findViewById(R.id.matches_title);
        matchesRecyclerView = (RecyclerView) findViewById(R.id.matches_recycler_view);
    }

    @Override
    protected void populate() {
        super.populate();

        // The first bell state comes from the tag list itself, because notificationRegistered
        // holds nothing for this player until this point.
        if (isPushTagRegistered(playerDetail.pushTag)) {
            notificationIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.icon_notification_fill));
            notificationRegistered = true;
        }
        else {
            notificationIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.icon_notification_outline));
            notificationRegistered = false;
        }

        // A click toggles on the cached flag. registerForPushTag also rechecks the list and only
        // shows a toast if the tag is already there.
        notificationIcon.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (notificationRegistered) {
                    unregisterForPushTag(playerDetail.pushTag);
                }
                else {
                    registerForPushTag(playerDetail.pushTag);
                }
            }
        });

        playerCard = playerDetail.playerCard;

        setTitle(playerCard.shortName);
        playerName.setText(playerCard.name);

        // The flag URL is the server base, then the flag path, then logoId plus ".png"; for logoId
        // "42" the last segment is "42.png". Unlike the player photo below, it is loaded without
        // an emptiness check.
        Picasso.get()
                .load(getResources().getString(R.string.aws_server_url) + getResources().getString(R.string.tennis_flags) + playerCard.logoId + ".png")
                .into(countryLogo);
        // The photo is loaded only when a URL is present; otherwise playerImage keeps whatever the
        // layout gives it.
        if (!TextUtils.isEmpty(playerCard.fullImageUrl))
            Picasso.get()
                    .load(playerCard.fullImageUrl)
                    .into(playerImage);

        playerHeight.setText(playerCard.height);
        playerWeight.setText(playerCard.weight);
        playerBirthday.setText(playerCard.birthDate);
        playerCountry.setText(playerCard.country);
        playerPlays.setText(playerCard.playHand);
        playerProYear.setText(playerCard.turnedPro);
        // Shows the resource label followed by ": " and the rank, so rank "3" appears as the label
        // plus ": 3".
        playerRank.setText(getResources().getString(R.string.player_current_rank).concat(": " + playerCard.rank));

        careerStatTitle.setText(playerDetail.careerStat.title);

        careerTitleValue.setText(playerCard.careerTitles);
        careerPrizeValue.setText(playerCard.prizeMoney);

        // Styles the arc with a 12 dp stroke converted to pixels, plus the filled and empty
        // colours given as RGB values.
        playerCareerStatArc.setStrokeWidth(UiUtils.pixelsFromDips(12, context));
        playerCareerStatArc.setFullColor(Color.rgb(0, 120, 100));
        playerCareerStatArc.setEmptyColor(Color.rgb(185, 185, 185));
        // statValue must be a numeric string. Float.parseFloat turns "62.5" into 62.5f and throws
        // NumberFormatException on non-numeric text.
        playerCareerStatArc.setPercentage(Float.parseFloat(playerDetail.careerStat.statValue));

        careerWinsValue.setText(playerDetail.careerStat.stat);
        careerStatDetail.setText(playerDetail.careerStat.statDetails);

        matches = playerDetail.matches;

        matchesTitle.setText(playerDetail.matchesName);
        matchesRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        matchesAdapter = new ScoresAdapter(matches, context);
        matchesRecyclerView.setAdapter(matchesAdapter);
        // Nested scrolling is turned off so the matches list moves with the enclosing screen
        // instead of scrolling on its own.
        matchesRecyclerView.setNestedScrollingEnabled(false);

        // With no media buttons, the recent-feeds section is hidden, but the adapter below is
        // still created and reports zero pages.
        if(playerDetail.tennisPlayerMediaButtonList.isEmpty())
            playerRecentFeeds.setVisibility(View.GONE);

        else
            for (TennisPlayerMediaButton item : playerDetail.tennisPlayerMediaButtonList){
                tabLayout.addTab(tabLayout.newTab().setText(item.text));
            }
        // setupWithViewPager builds the tabs from the adapter's page titles, which read the same
        // button list, so tab i, page i and button i always match.
        adapter = new MediaFragmentPagerAdapter(getSupportFragmentManager());
        viewPager.setOffscreenPageLimit(0);
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);


        playerCard = playerDetail.playerCard;
        // The bio row is hidden only when both the short and the HTML bio are empty; its click
        // listener is attached either way.
        if (playerCard.shortBio.isEmpty() && playerCard.htmlBio.isEmpty())
            playerBioLayout.setVisibility(View.GONE);

        playerBioLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the name and the short bio are passed, under the keys "playerName" and
                // "playerBio", which TennisPlayerBioActivity must read.
                Intent intent = new Intent(context, TennisPlayerBioActivity.class);
                intent.putExtra("playerName", playerCard.name);
                intent.putExtra("playerBio", playerCard.shortBio);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void populateTitlebar() {
        // Inflates the bell into the title bar and stores it in notificationIcon for populate and
        // the push helpers. setTitle("") leaves the title blank until populate sets the short
        // name.
        View rightView = inflate.inflate(R.layout.player_favorite_icon, titlebar, false);
        notificationIcon = (ImageView) rightView;
        titlebar.setRightView(rightView);
        setTitle("");

    }

    /**
     * Pages the player's media by button: the page count and titles come from
     * tennisPlayerMediaButtonList, and each page is a new TennisPlayerMediaFragment built from a
     * filtered copy of mediaItems.
     */
    public class MediaFragmentPagerAdapter extends FragmentStatePagerAdapter {

        public MediaFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Keeps the items whose type, as a string, equals the button's type, so a button of
            // type "VIDEO" collects items whose type.toString() is "VIDEO". Items that match no
            // button appear on no page, and the order of mediaItems is kept.
            ArrayList<MediaItem> fragmentMediaItemList = new ArrayList<MediaItem>();
            for(MediaItem mediaItem : playerDetail.mediaItems) {
                if(playerDetail.tennisPlayerMediaButtonList.get(position).type.equals(mediaItem.type.toString()))
                    fragmentMediaItemList.add(mediaItem);
            }

            return TennisPlayerMediaFragment.createFragment(fragmentMediaItemList);
        }

        @Override
        public int getCount() {
            return playerDetail.tennisPlayerMediaButtonList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return playerDetail.tennisPlayerMediaButtonList.get(position).text;
        }
    }
    /**
     * Adds the tag, sets the flag and the filled icon, then shows a toast. If the tag is already
     * listed, it only shows a toast and leaves the flag and icon unchanged.
     */
    private void registerForPushTag(String event_tag) {
        if(isPushTagRegistered(event_tag)) //already registered
            Toast.makeText(context, "Already Registered for Player notifications", Toast.LENGTH_SHORT).show();
        else {
            BetterC2DMManager.addEventTag(event_tag);
            notificationRegistered = true;
            notificationIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.icon_notification_fill));
            Toast.makeText(context, "Registered for Player notifications", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Removes the tag without checking membership first, then always clears the flag and shows the
     * outline icon.
     */
    private void unregisterForPushTag(String event_tag) {
        BetterC2DMManager.removeEventTag(event_tag);
        notificationRegistered = false;
        notificationIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.icon_notification_outline));
        Toast.makeText(context, "Unregistered for Player notifications", Toast.LENGTH_SHORT).show();
    }

    /**
     * Scans the list linearly using equals. A null tag list counts as not registered, and a null
     * event_tag never matches.
     */
    private boolean isPushTagRegistered(String event_tag) {
        if(BetterC2DMManager.event_push_tags==null)
            return false;
        for(String tag : BetterC2DMManager.event_push_tags) {
            if(tag.equals(event_tag))
                return true;
        }
        return false;
    }
    public void onClick(View view) {

        super.onClick(view);

    }

    /**
     * Analytics uses the scores resource id, and both the major and the minor strings are empty.
     */
    protected int getAnalyticsMajorResource(){
        return R.string.analytics_res_major_scores;
    }

    public String getAnalyticsMajorString(){
        return "";
    }

    public String getAnalyticsMinorString(){
        return "";
    }

    /**
     * Returns a string resource id, not the resolved path text.
     */
    protected int getLoadingPath(){
        return R.string.LOADING_PATH_TENNIS_PLAYER_DETAIL;
    }

    protected boolean loadRequired(){
        return true;
    }

    protected boolean usesRefreshButton(){
        return true;
    }

    public boolean shouldAutoupdate(){return true;}


}
