package com.belravel.common.android.ui;

import android.view.View;
import android.widget.TextView;

/**
 * Writes text into the text views of a row.
 */
public class TextViewFormatter
{
    /**
     * Sets the text of the TextView with that id under parent; null clears it.
     */
    public void formatTextView(View parent, int viewId, String text)
    {
        TextView view = parent.findViewById(viewId);
        if (view != null)
        {
            view.setText(text == null ? "" : text);
        }
    }
}
