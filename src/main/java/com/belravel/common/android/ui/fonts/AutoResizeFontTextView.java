/*
 * Keeps its text on one line and shrinks it uniformly to fit the width.
 */
package com.belravel.common.android.ui.fonts;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.TextViewCompat;

/**
 * A text view that shrinks its text to fit its width.
 */
public class AutoResizeFontTextView extends AppCompatTextView
{
    public AutoResizeFontTextView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        setMaxLines(1);
        // Autosize runs from 8 sp up to the text size set on the view, in sp, in 1 sp steps; the
        // floor of 9 keeps the maximum above the minimum.
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(this, 8, Math.max(9, Math.round(getTextSize() / getResources().getDisplayMetrics().scaledDensity)), 1, android.util.TypedValue.COMPLEX_UNIT_SP);
    }
}
