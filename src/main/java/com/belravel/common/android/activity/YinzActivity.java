package com.belravel.common.android.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.belravel.common.android.application.BaseApplication;

/**
 * Base of the app's activities: status bar colour, analytics session, root activity.
 */
public class YinzActivity extends AppCompatActivity
{
    /** A colour resource id, 0 for the theme's own status bar colour. */
    public static int STATUS_BAR_COLOR;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        NavigationManager.activityCreated(this);
        if (STATUS_BAR_COLOR != 0)
        {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, STATUS_BAR_COLOR));
        }
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        BaseApplication.activityStarted();
    }

    @Override
    protected void onStop()
    {
        super.onStop();
        BaseApplication.activityStopped();
    }

    @Override
    protected void onDestroy()
    {
        NavigationManager.activityDestroyed(this);
        super.onDestroy();
    }
}
