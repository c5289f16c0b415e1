/*
 * Configures the tennis-event variant of the application and hooks its screens into the shared NBA
 * home and URL-routing code. Static flags are set first. Then the parent startup runs, which
 * builds the shared YCUrlResolver. After that, the Facebook SDK is initialized and the tennis
 * feature resolvers are registered on that resolver. Two callbacks are also placed in static
 * fields of NBAHomeFragment: one builds the headline score view and one chooses the detail screen.
 * Onboarding is answered through the LegacyOnboardingConfig singleton, which
 * IntegrationInitializer sets up.
 */
package com.belravel.nba.mobile.application;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.FacebookSdk;
import com.belravel.common.android.onboarding.LegacyOnboardingConfig;
import com.belravel.common.android.onboarding.interfaces.OnboardingConfig;
import com.belravel.common.android.onboarding.interfaces.ProvideOnboardingConfig;
import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.common.android.ui.menu.side.ExpandableNavigationMenu;
import com.belravel.nba.mobile.c2dm.BetterC2DMManager;
import com.belravel.nba.mobile.chatbot.ChatbotResolver;
import com.belravel.nba.mobile.custom.HeadlineScoreViewHolder;
import com.belravel.nba.mobile.custom.TennisHeadToHeadPreviewActivity;
import com.belravel.nba.mobile.custom.TennisMatchCenterActivity;
import com.belravel.nba.mobile.gamestats.boxscore.data.BoxScoreData;
import com.belravel.nba.mobile.home.NBAHomeActivity;
import com.belravel.nba.mobile.home.data.HomeData;
import com.belravel.nba.mobile.home.fragment.NBAHomeFragment;
import com.belravel.nba.mobile.onboarding.OnboardingActivity;
import com.belravel.nba.mobile.resolvers.HeadToHeadPreviewResolver;
import com.belravel.nba.mobile.resolvers.MatchCenterResolver;
import com.belravel.nba.mobile.resolvers.PracticeScheduleResolver;
import com.belravel.nba.mobile.resolvers.TennisBracketResolver;
import com.belravel.nba.mobile.resolvers.TennisEventsListResolver;
import com.belravel.nba.mobile.resolvers.TennisPlayerDetailResolver;
import com.belravel.nba.mobile.resolvers.TennisPlayerListResolver;
import com.belravel.nba.mobile.resolvers.TennisScoresResolver;
import com.belravel.nba.mobile.util.config.Config;
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver;
import com.belravel.nba.mobileapp.R;

public class BNPParibasOpenApplication extends NBAMobileApplication implements ProvideOnboardingConfig {

    /**
     * The static flags are assigned before super.onCreate(), so any setup in the parent chain that
     * reads them already sees these values.
     */
    public void onCreate() {
        BetterC2DMManager.EVENT_NOTIFICATION_ENABLED = true;
        ExpandableNavigationMenu.bottomNavFromCardsList = true;
        Config.USE_TITLE_BAR_LOGO = false;
        Config.cardsHomeActivity = true;

        super.onCreate();

        // init Facebook
        if (!FacebookSdk.isInitialized()) {
            FacebookSdk.sdkInitialize(this);
        }

        // These registrations must come after super.onCreate(), because the parent's onCreate
        // calls YCUrlResolver.init and only then does YCUrlResolver.get() return the instance
        // being extended here.
        YCUrlResolver.get().addOrOverrideFeatureResolver(new TennisScoresResolver());
        YCUrlResolver.get().addOrOverrideFeatureResolver(new TennisBracketResolver());
        YCUrlResolver.get().addOrOverrideFeatureResolver(new TennisPlayerListResolver());
        YCUrlResolver.get().addOrOverrideFeatureResolver(new MatchCenterResolver());
        YCUrlResolver.get().addOrOverrideFeatureResolver(new ChatbotResolver());
        YCUrlResolver.get().addOrOverrideFeatureResolver(new TennisPlayerDetailResolver());
        YCUrlResolver.get().addOrOverrideFeatureResolver(new HeadToHeadPreviewResolver());
        YCUrlResolver.get().addOrOverrideFeatureResolver(new TennisEventsListResolver());
        YCUrlResolver.get().addOrOverrideFeatureResolver(new PracticeScheduleResolver());
        // The callback is kept in a static field, so it stays in effect for the whole process.
        // Each call inflates a fresh score box, binds the box score data through
        // HeadlineScoreViewHolder and returns the view; homeData is not used.
        NBAHomeFragment.customBoxScore = new NBAHomeFragment.CustomizeHeadlineBoxScoreView() {
            @Override
            public View getView(ViewGroup parent, BoxScoreData data, HomeData homeData) {
                Context context = parent.getContext();
                LayoutInflater inflater = LayoutInflater.from(context);
                // attachToRoot is false: the parent only supplies layout parameters, and the
                // caller is responsible for adding the returned view.
                View scoreContainer = inflater.inflate(R.layout.tennis_headline_scorebox, parent, false);
                HeadlineScoreViewHolder holder = new HeadlineScoreViewHolder(scoreContainer, context);
                holder.bind(data);
                return scoreContainer;
            }
        };

        // The game state selects the screen. A value of 0 opens the head-to-head preview, and any
        // other value, for example 1 or 2, opens the match center.
        NBAHomeFragment.customHeadlineDetailActivity = new NBAHomeFragment.CustomizeHeadlineViewDetailActivity() {
            @Override
            public Intent getActivity(String synopsisId, int gameState, String leagueName) {
                Intent intent;
                if (gameState == 0) {
                    intent = new Intent(getBaseContext(), TennisHeadToHeadPreviewActivity.class);
                } else {
                    intent = new Intent(getBaseContext(), TennisMatchCenterActivity.class);
                }
                // Both screens read the game id under TennisMatchCenterActivity.GAME_ID, so the
                // preview activity shares that key. The league name travels under the menu's
                // league-override extra.
                intent.putExtra(TennisMatchCenterActivity.GAME_ID, synopsisId);
                intent.putExtra(YinzMenuActivity.EXTRA_OVERRIDE_LEAGUE, leagueName);
                return intent;
            }
        };
    }

    /**
     * Replaces the parent's launcher-intent lookup with a fixed class. The parent's onCreate
     * passes this value to YCUrlResolver.init.
     */
    @Override
    protected Class getHomeActivityClass() {
        return NBAHomeActivity.class;
    }

    @Override
    public Intent getOnboardingIntent(Context context) {
        return OnboardingActivity.createIntent(context);
    }

    /**
     * This gives the same answer as the parent's provideInstance-based check, because
     * provideInstance returns the same singleton.
     */
    @Override
    public boolean onboardingNeedsShown() {
        return LegacyOnboardingConfig.getInstance().hasOnBoardingPagesToShow();
    }

    @Override
    public OnboardingConfig provideInstance() {
        return LegacyOnboardingConfig.getInstance();
    }
}
