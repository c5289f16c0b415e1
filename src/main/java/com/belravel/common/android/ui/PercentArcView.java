/*
 * Draws a stroked arc twice with one shared Paint: first the whole arc in the empty color, then
 * over it the share given by filledFraction() in the full color. Subclasses change the shape by
 * overriding startAngle, sweepAngle and filledFraction, and each setter stores its value and calls
 * invalidate() so onDraw runs again.
 */
package com.belravel.common.android.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring filled clockwise from the top to a percentage (0 to 100).
 */
public class PercentArcView extends View
{
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private int fullColor = Color.DKGRAY;
    private int emptyColor = Color.LTGRAY;
    private float percentage;

    public PercentArcView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        // The default stroke is 6 dp, which setStrokeWidth can replace with a pixel width.
        paint.setStrokeWidth(UiUtils.pixelsFromDips(6, context));
    }

    public void setStrokeWidth(int pixels)
    {
        paint.setStrokeWidth(pixels);
        invalidate();
    }

    public void setFullColor(int color)
    {
        fullColor = color;
        invalidate();
    }

    public void setEmptyColor(int color)
    {
        emptyColor = color;
        invalidate();
    }

    public void setPercentage(float percentage)
    {
        this.percentage = percentage;
        invalidate();
    }

    public float getPercentage()
    {
        return percentage;
    }

    /** The filled share of the arc, 0 to 1. */
    protected float filledFraction()
    {
        // Clamps before scaling: 40 gives 0.4, 150 gives 1 and -5 gives 0.
        return Math.max(0, Math.min(100, percentage)) / 100f;
    }

    /** The arc's start angle and sweep, in degrees. */
    protected float startAngle()
    {
        // drawArc measures angles clockwise from three o'clock, so -90 starts at the top.
        return -90;
    }

    protected float sweepAngle()
    {
        return 360;
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        // Strokes are centred on the arc's line, so half the stroke is inset to keep it inside the
        // view.
        float inset = paint.getStrokeWidth() / 2;
        // A sweep under 360 needs less height: for 180 the height counts double, so 200 by 80 with
        // stroke 6 gives min(200, 160) - 6 = 154.
        float size = Math.min(getWidth(), getHeight() * 360 / sweepAngle()) - 2 * inset;
        bounds.set((getWidth() - size) / 2, inset, (getWidth() + size) / 2, inset + size);
        paint.setColor(emptyColor);
        canvas.drawArc(bounds, startAngle(), sweepAngle(), false, paint);
        // The colour is switched on the shared paint between the two draws, and the filled part
        // must come second to sit on top.
        paint.setColor(fullColor);
        canvas.drawArc(bounds, startAngle(), sweepAngle() * filledFraction(), false, paint);
    }
}
