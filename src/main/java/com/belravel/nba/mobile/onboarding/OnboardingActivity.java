/*
 * Steps through the pages from LegacyOnboardingConfig one at a time. populateViews binds the views
 * and the Next button, reads the pages, then shows page 0, or closes at once when there are no
 * pages. showPage fills the views, sets up the page's optional action button and marks the page
 * seen. current holds the index on screen, and the Next handler reads it.
 */
package com.belravel.nba.mobile.onboarding;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.belravel.common.android.onboarding.LegacyOnboardingConfig;
import com.belravel.common.android.onboarding.OnboardingPage;
import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.nba.mobileapp.R;

import java.util.List;

/**
 * The onboarding pages, one at a time: each counts as seen once shown, and Next on the last page
 * closes the screen.
 */
public class OnboardingActivity extends YinzMenuActivity
{
    private List<OnboardingPage> pages;
    /**
     * Index into pages of the page on screen; only showPage sets it.
     */
    private int current;
    private ImageView image;
    private TextView title;
    private TextView text;
    private Button action;
    private Button next;

    public static Intent createIntent(Context context)
    {
        return new Intent(context, OnboardingActivity.class);
    }

    @Override
    protected void populateViews()
    {
        setContentView(R.layout.onboarding_activity);
        image = findViewById(R.id.onboarding_image);
        title = findViewById(R.id.onboarding_title);
        text = findViewById(R.id.onboarding_text);
        action = findViewById(R.id.onboarding_action);
        next = findViewById(R.id.onboarding_next);
        // The handler is attached before pages is read, but it only runs on a tap, after pages is
        // filled. Example: with 3 pages, Next on index 1 shows index 2, and on index 2 it
        // finishes.
        next.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (current + 1 < pages.size())
                {
                    showPage(current + 1);
                }
                else
                {
                    finish();
                }
            }
        });

        pages = LegacyOnboardingConfig.getInstance().getPages();
        // Closes when the list is empty, before showPage(0) could read from it.
        if (pages.isEmpty())
        {
            finish();
            return;
        }
        showPage(0);
    }

    private void showPage(int index)
    {
        current = index;
        OnboardingPage page = pages.get(index);
        Picasso.get().load(page.imageUrl).into(image);
        title.setText(page.title);
        text.setText(page.text);
        // A null Runnable means the page has no action; the button is then hidden, so its listener
        // can't be tapped.
        final Runnable work = LegacyOnboardingConfig.getInstance().getAction(this, page);
        action.setVisibility(work == null ? View.GONE : View.VISIBLE);
        action.setText(page.buttonText);
        action.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                work.run();
            }
        });
        // Example: with 3 pages, indexes 0 and 1 show the next label, and index 2 shows the done
        // label.
        next.setText(index + 1 < pages.size() ? R.string.onboarding_next : R.string.onboarding_done);
        // The page is marked when shown, so it counts as seen even if the user leaves without
        // tapping anything.
        LegacyOnboardingConfig.getInstance().markSeen(page);
    }
}
