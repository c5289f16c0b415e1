/*
 * Two ways to build styled text. The fluent builder appends string resources and wraps some of
 * them as coloured clickable spans. buildSpannable joins text parts in one call and applies their
 * fonts. Both append into a SpannableStringBuilder and note each part's start before appending, so
 * each span covers exactly that part.
 */
package com.belrelia.sdk.core.utils

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.TypefaceSpan
import android.view.View
import androidx.annotation.FontRes
import androidx.annotation.StringRes
import androidx.core.content.res.ResourcesCompat

/**
 * Builds a text from string resources, some parts of it links whose url is asked for when clicked
 * and handed to [clickListener].
 */
class SpannableBuilder private constructor(
    private val context: Context,
    private val linkColor: Int,
    private val clickListener: (String) -> Unit,
) {
    private val builder = SpannableStringBuilder()

    fun text(@StringRes text: Int): SpannableBuilder = apply { builder.append(context.getString(text)) }

    fun link(@StringRes text: Int, url: () -> String): SpannableBuilder = apply {
        // Start is taken before the append, so the span runs from there to the new end. For
        // example, an existing length of 10 plus a 5-character link gives a span over 10..15.
        val start = builder.length
        builder.append(context.getString(text))
        builder.setSpan(object : ClickableSpan() {
            // url is evaluated at click time, not when the link is added.
            override fun onClick(widget: View) = clickListener(url())

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = linkColor
            }
        }, start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    fun build(): CharSequence = builder

    /**
     * A part of a text, in the given font when there is one.
     */
    class SpanData(val text: CharSequence?, @FontRes val font: Int = 0)

    companion object {
        fun newBuilder(context: Context, linkColor: Int, clickListener: (String) -> Unit) =
            SpannableBuilder(context, linkColor, clickListener)

        fun buildSpannable(context: Context, spans: List<SpanData>): CharSequence {
            val text = SpannableStringBuilder()
            spans.forEach { span ->
                val start = text.length
                text.append(span.text ?: "")
                if (span.font != 0) {
                    // A font that fails to load leaves this part in the default typeface; its text
                    // is already appended.
                    val typeface = ResourcesCompat.getFont(context, span.font) ?: return@forEach
                    text.setSpan(TypefaceSpan(typeface), start, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
            return text
        }
    }
}
