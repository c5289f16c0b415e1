/*
 * Draws one full-height vertical line at a stored x that is kept between 0 and xBound; the bound
 * starts at 0, so until setXBound is called every position clamps to 0.
 */
package com.belravel.nba.mobile.gamestats.gameflow;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The cursor drawn over the game-flow chart: a vertical line at its position, which stays within
 * 0 and the x bound.
 */
public class NewCursorView extends View
{
    private final Paint paint = new Paint();
    private int xBound;
    private float position;

    public NewCursorView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        paint.setColor(0xFF212121);
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void setXBound(int xBound)
    {
        this.xBound = xBound;
        // Re-applies the clamp, so a position set earlier moves inside a smaller bound: 300 with a
        // bound of 200 becomes 200.
        setPosition(position);
    }

    public void setPosition(float x)
    {
        position = Math.max(0, Math.min(x, xBound));
        invalidate();
    }

    public float getPosition()
    {
        return position;
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        canvas.drawLine(position, 0, position, getHeight(), paint);
    }
}
