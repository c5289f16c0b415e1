/*
 * Adds nothing to AppCompatButton; the two-argument constructor is the one layout inflation calls.
 */
package com.belravel.common.android.ui.fonts;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * The app's button.
 */
public class FontButton extends AppCompatButton
{
    public FontButton(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }
}
