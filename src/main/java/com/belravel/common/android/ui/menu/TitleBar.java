/*
 * Builds a horizontal bar from two inner rows: the left row, weighted to take the remaining width,
 * starts with the title, and the right row wraps its content and holds icon buttons or one
 * replacement view. The single-argument addView is redirected into the left row, so the
 * constructor attaches its own rows through super.addView. Titles can be left-aligned or centred,
 * and all of the left row's views, title included, can be hidden together.
 */
package com.belravel.common.android.ui.menu;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belravel.common.android.R;
import com.belravel.common.android.ui.UiUtils;

/**
 * The bar above each menu activity's content: the title and any views the screen adds on the
 * left, icon buttons on the right.
 */
public class TitleBar extends LinearLayout
{
    private final LinearLayout leftViews;
    private final LinearLayout rightViews;
    private final TextView title;

    public TitleBar(Context context)
    {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(getResources().getColor(R.color.team_primary));
        setMinimumHeight(UiUtils.pixelsFromDips(56, context));
        int padding = UiUtils.pixelsFromDips(12, context);
        setPadding(padding, 0, padding, 0);

        leftViews = new LinearLayout(context);
        leftViews.setGravity(Gravity.CENTER_VERTICAL);
        title = new TextView(context);
        title.setTextColor(Color.WHITE);
        title.setTextSize(18);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        title.setSingleLine();
        leftViews.addView(title, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Index -1 appends; width 0 with weight 1 lets this row take whatever width the right row
        // leaves.
        super.addView(leftViews, -1, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));

        rightViews = new LinearLayout(context);
        rightViews.setGravity(Gravity.CENTER_VERTICAL);
        super.addView(rightViews, -1, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setTitle(CharSequence text)
    {
        // Resets the gravity that setCenterTitle may have changed.
        title.setGravity(Gravity.START);
        title.setText(text);
    }

    public void setTitle(int resId)
    {
        setTitle(getResources().getText(resId));
    }

    public void setCenterTitle(String text)
    {
        title.setGravity(Gravity.CENTER);
        title.setText(text);
    }

    public CharSequence getTitle()
    {
        return title.getText();
    }

    public void hideAllLeftViews()
    {
        // Child 0 is the title, so it is hidden along with the added views.
        for (int i = 0; i < leftViews.getChildCount(); i++)
        {
            leftViews.getChildAt(i).setVisibility(GONE);
        }
    }

    /**
     * Adds a view on the left, after the title.
     */
    @Override
    public void addView(View view)
    {
        leftViews.addView(view);
    }

    /**
     * Replaces the right-hand views with this one.
     */
    public void setRightView(View view)
    {
        // Also removes any icon buttons added through setAdditionalRightIconButton.
        rightViews.removeAllViews();
        rightViews.addView(view);
    }

    /**
     * Adds an icon button on the right at that position (or last).
     */
    public ImageView setAdditionalRightIconButton(Activity activity, int drawableRes, OnClickListener listener, int index)
    {
        ImageView button = new ImageView(activity);
        button.setImageResource(drawableRes);
        button.setOnClickListener(listener);
        int padding = UiUtils.pixelsFromDips(8, activity);
        button.setPadding(padding, padding, padding, padding);
        // The index is clamped into 0 to the child count: -3 goes first and 99 with two buttons
        // goes last; each button is 44 dp square with 8 dp padding.
        rightViews.addView(button, Math.min(Math.max(index, 0), rightViews.getChildCount()),
                new LayoutParams(UiUtils.pixelsFromDips(44, activity), UiUtils.pixelsFromDips(44, activity)));
        return button;
    }
}
