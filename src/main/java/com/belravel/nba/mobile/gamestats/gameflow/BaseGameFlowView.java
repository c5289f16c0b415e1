package com.belravel.nba.mobile.gamestats.gameflow;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.belravel.nba.mobile.gamestats.gameflow.data.GameFlowData;
import com.belravel.nba.mobile.gamestats.gameflow.data.Point;

/**
 * The game-flow chart: the home team's lead at each point (upwards; the away team's downwards),
 * points spread evenly over the plottable width, the middle line at a tie; a stretch that ends
 * with the client (the app's own team) ahead is drawn in its colour, any other in the opponent's.
 * Optional markers under each point at the bottom.
 */
public class BaseGameFlowView extends View
{
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint axisPaint = new Paint();
    private GameFlowData data;
    private NewCursorView cursor;
    private boolean bottomSectionMarkers = true;
    private int clientColor;
    private int opponentColor;

    public BaseGameFlowView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        linePaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        axisPaint.setColor(0xFFBDBDBD);
    }

    public void showBottomSectionMarkers(boolean show)
    {
        bottomSectionMarkers = show;
        invalidate();
    }

    public void setCursor(NewCursorView cursor)
    {
        this.cursor = cursor;
    }

    public NewCursorView getCursor()
    {
        return cursor;
    }

    public void setData(GameFlowData data)
    {
        this.data = data;
        invalidate();
    }

    public void setTeamColors(int clientColor, int opponentColor)
    {
        this.clientColor = clientColor;
        this.opponentColor = opponentColor;
        invalidate();
    }

    public int getPlottableWidth()
    {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    /** The x of the point at that index. */
    public float xForPoint(int index)
    {
        int count = data.points.size();
        return getPaddingLeft() + (count < 2 ? getPlottableWidth() : getPlottableWidth() * index / (float) (count - 1));
    }

    /** The index of the point nearest to that x. */
    public int pointIndexAt(float x)
    {
        int count = data.points.size();
        if (count < 2 || getPlottableWidth() <= 0)
        {
            return count - 1;
        }
        int index = Math.round((x - getPaddingLeft()) * (count - 1) / getPlottableWidth());
        return Math.max(0, Math.min(index, count - 1));
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        float middle = getHeight() / 2f;
        canvas.drawLine(getPaddingLeft(), middle, getWidth() - getPaddingRight(), middle, axisPaint);
        if (data == null || data.isEmpty())
        {
            return;
        }
        int largest = 1;
        for (Point point : data.points)
        {
            largest = Math.max(largest, Math.abs(point.home_score - point.away_score));
        }
        float scale = (middle - getPaddingTop()) / largest;
        float lastX = getPaddingLeft();
        float lastY = middle;
        for (int i = 0; i < data.points.size(); i++)
        {
            Point point = data.points.get(i);
            int homeLead = point.home_score - point.away_score;
            float x = xForPoint(i);
            float y = middle - homeLead * scale;
            linePaint.setColor(homeLead != 0 && homeLead > 0 == data.client_is_home ? clientColor : opponentColor);
            canvas.drawLine(lastX, lastY, x, y, linePaint);
            if (bottomSectionMarkers)
            {
                canvas.drawLine(x, getHeight() - getPaddingBottom(), x, getHeight() - getPaddingBottom() - 8, axisPaint);
            }
            lastX = x;
            lastY = y;
        }
    }
}
