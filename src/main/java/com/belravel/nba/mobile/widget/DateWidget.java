package com.belravel.nba.mobile.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrelia.app.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * A calendar-leaf date: its "month" and "day" text views show a date's short month and day.
 */
public class DateWidget extends LinearLayout
{
    public DateWidget(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public void setDate(Date date)
    {
        ((TextView) findViewById(R.id.month)).setText(new SimpleDateFormat("MMM", Locale.US).format(date));
        ((TextView) findViewById(R.id.day)).setText(new SimpleDateFormat("d", Locale.US).format(date));
    }
}
