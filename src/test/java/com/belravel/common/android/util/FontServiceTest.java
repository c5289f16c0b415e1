/*
 * A Robolectric test that applyTypeface walks a whole view tree. It checks that a TextView at the
 * top and a Button one layout deeper both get the asset font with the requested style.
 */
package com.belravel.common.android.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FontServiceTest
{
    @Test
    public void appliesAnAssetFontToEveryTextViewOfATree()
    {
        Context context = RuntimeEnvironment.getApplication();
        LinearLayout root = new LinearLayout(context);
        TextView top = new TextView(context);
        LinearLayout inner = new LinearLayout(context);
        // A Button extends TextView and sits in a nested layout, so the test covers both recursion
        // and subclasses.
        Button nested = new Button(context);
        root.addView(top);
        root.addView(inner);
        inner.addView(nested);

        // A subset of DejaVu Sans Mono, in src/test/assets/fonts.
        FontService.applyTypeface(context, "DejaVuSansMono-subset.ttf", root, Typeface.BOLD);

        // The family name shows that the font is looked up under the assets fonts folder.
        assertEquals("fonts/DejaVuSansMono-subset.ttf", shadowOf(top.getTypeface()).getFontDescription().getFamilyName());
        assertEquals(Typeface.BOLD, top.getTypeface().getStyle());
        // The nested button ends up with an equal typeface.
        assertEquals(top.getTypeface(), nested.getTypeface());
    }
}
