package com.belravel.common.android.ui;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A half-circle gauge filled from the left to a fraction (0 to 1), unlike PercentArcView's
 * percentage.
 */
public class Percent180ArcView extends PercentArcView
{
    public Percent180ArcView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    protected float filledFraction()
    {
        return Math.max(0, Math.min(1, getPercentage()));
    }

    @Override
    protected float startAngle()
    {
        return 180;
    }

    @Override
    protected float sweepAngle()
    {
        return 180;
    }
}
