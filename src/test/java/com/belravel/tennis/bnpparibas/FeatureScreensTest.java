package com.belravel.tennis.bnpparibas;

import static com.belravel.tennis.bnpparibas.StubServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.belravel.common.android.onboarding.LegacyOnboardingConfig;
import com.belravel.nba.mobile.custom.TennisScoresActivity;
import com.belravel.nba.mobile.home.NBAHomeActivity;
import com.belravel.nba.mobile.onboarding.OnboardingActivity;
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver;
import com.belravel.nba.mobileapp.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


/**
 * Onboarding, opened by the launcher and through its app link.
 */
@RunWith(RobolectricTestRunner.class)
public class FeatureScreensTest
{
    @Rule
    public final StubServerRule server = new StubServerRule();

    private final Application app = RuntimeEnvironment.getApplication();

    @SuppressWarnings("unchecked")
    private <T extends Activity> T open(String link) throws Exception
    {
        YCUrlResolver.get().resolveUrl(link, app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
    }

    private static String text(Activity activity, int id)
    {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void launcherShowsOnboardingOnceItsPagesAreLoaded() throws Exception
    {
        // The first start loads the onboarding feed; the next start shows its pages.
        Robolectric.buildActivity(NBAHomeActivity.class).setup();
        waitFor(() -> LegacyOnboardingConfig.getInstance().hasOnBoardingPagesToShow());
        Robolectric.buildActivity(NBAHomeActivity.class).setup();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(OnboardingActivity.class.getName(), intent.getComponent().getClassName());

        OnboardingActivity onboarding = Robolectric.buildActivity(OnboardingActivity.class, intent).setup().get();
        Button action = onboarding.findViewById(R.id.onboarding_action);
        Button next = onboarding.findViewById(R.id.onboarding_next);
        assertEquals("Welcome", text(onboarding, R.id.onboarding_title));
        assertEquals(View.GONE, action.getVisibility());
        next.performClick();
        // Notifications are already on, so the page that asks for them is left out.
        assertEquals("Order of play", text(onboarding, R.id.onboarding_title));
        action.performClick();
        assertEquals(TennisScoresActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals("Done", next.getText().toString());
        next.performClick();
        assertTrue(onboarding.isFinishing());

        Robolectric.buildActivity(NBAHomeActivity.class).setup();
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals("Welcome", text(open("yc://feature/ONBOARDING"), R.id.onboarding_title));
    }
}
