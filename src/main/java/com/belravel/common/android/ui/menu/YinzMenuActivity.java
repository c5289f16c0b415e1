package com.belravel.common.android.ui.menu;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belravel.common.android.activity.YinzActivity;

/**
 * An activity with the app's title bar above its content. onCreate builds the title bar, then runs
 * populateTitlebar() and populateViews(); setContentView fills the frame under the title bar.
 */
public class YinzMenuActivity extends YinzActivity
{
    /** Whether the app shows its onboarding pages. */
    public static boolean ONBOARDING_ENABLED = true;

    /** The spelling of this key is what the callers write. */
    public static final String EXTRA_OVERRIDE_LEAGUE = "YinzMenuActiivty override league param";
    /** A low level feature is opened from another screen and offers a way back. */
    public static final String EXTRA_LOW_LEVEL_FEATURE = "Yinz Menu Activity is low level feature";

    protected TitleBar titlebar;
    protected LayoutInflater inflate;
    protected String overrideLeague;
    protected boolean lowLevelFeature;

    private FrameLayout content;
    private ProgressBar spinner;
    private TextView message;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        inflate = getLayoutInflater();
        overrideLeague = getIntent().getStringExtra(EXTRA_OVERRIDE_LEAGUE);
        lowLevelFeature = getIntent().getBooleanExtra(EXTRA_LOW_LEVEL_FEATURE, false);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        titlebar = new TitleBar(this);
        root.addView(titlebar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        content = new FrameLayout(this);
        root.addView(content, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        spinner = new ProgressBar(this);
        spinner.setVisibility(View.GONE);
        message = new TextView(this);
        message.setGravity(Gravity.CENTER);
        message.setTextSize(16);
        message.setVisibility(View.GONE);
        addOverlays();
        super.setContentView(root);

        populateTitlebar();
        populateViews();
    }

    private void addOverlays()
    {
        content.addView(message, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        content.addView(spinner, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    @Override
    public void setContentView(int layoutResID)
    {
        setContentView(inflate.inflate(layoutResID, content, false));
    }

    @Override
    public void setContentView(View view)
    {
        content.removeAllViews();
        content.addView(view);
        addOverlays();
    }

    /**
     * Sets up the title bar: the activity's title, and a back button for low level features.
     */
    protected void populateTitlebar()
    {
        titlebar.setTitle(getTitle());
        if (lowLevelFeature)
        {
            titlebar.setAdditionalRightIconButton(this, android.R.drawable.ic_menu_close_clear_cancel, new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    finish();
                }
            }, 0);
        }
    }

    /**
     * Builds the screen's views, after the title bar.
     */
    protected void populateViews()
    {
    }

    @Override
    public void setTitle(CharSequence title)
    {
        super.setTitle(title);
        if (titlebar != null)
        {
            titlebar.setTitle(title);
        }
    }

    public void showSpinner()
    {
        spinner.setVisibility(View.VISIBLE);
        spinner.bringToFront();
    }

    public void hideSpinner()
    {
        spinner.setVisibility(View.GONE);
    }

    /**
     * Shows a message over the content, or hides it for null.
     */
    protected void showMessage(CharSequence text)
    {
        message.setText(text);
        message.setVisibility(text == null ? View.GONE : View.VISIBLE);
        message.bringToFront();
    }
}
