/*
 * Lays out the message, button and icon in one row. Each message call sets the background to its
 * type's colour. Reset clears the text, icon, button, click listener and auto-hide flag, so a
 * reused banner starts plain.
 */
package com.belrelia.sdk.ui.template

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * A notice at the top of a screen: a message coloured by its type, an optional icon and button; it
 * can hide itself after a while. Configured by chained calls, then shown.
 */
class AXSBanner(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    enum class Type(val color: Int) {
        Success(Color.rgb(46, 125, 50)),
        Info(Color.rgb(21, 101, 192)),
        Warning(Color.rgb(230, 81, 0)),
    }

    private val messageView = TextView(context).apply { setTextColor(Color.WHITE) }
    private val iconView = ImageView(context)
    private val buttonView = Button(context)
    /**
     * Set by autoHide and cleared by reset.
     */
    private var autoHide = false

    init {
        gravity = Gravity.CENTER_VERTICAL
        setPadding(32, 24, 32, 24)
        // A width of 0 with weight 1 lets the message take whatever space the button and icon
        // leave.
        addView(messageView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(buttonView)
        addView(iconView)
        visibility = GONE
        reset()
    }

    fun reset() = apply {
        messageView.text = null
        iconView.visibility = GONE
        buttonView.visibility = GONE
        onClick(null)
        autoHide = false
    }

    fun message(type: Type, text: CharSequence) = apply {
        setBackgroundColor(type.color)
        messageView.text = text
    }

    /**
     * Uses getText, so styled string resources keep their spans.
     */
    fun message(type: Type, @StringRes text: Int) = message(type, context.getText(text))

    fun icon(@DrawableRes icon: Int) = apply {
        iconView.setImageResource(icon)
        iconView.visibility = VISIBLE
    }

    fun onClick(listener: ((AXSBanner) -> Unit)?) = apply {
        setOnClickListener(if (listener == null) null else OnClickListener { listener(this) })
        // A null listener also makes the banner non-clickable again, so it stops taking taps.
        isClickable = listener != null
    }

    fun autoHide() = apply { autoHide = true }

    fun button(@StringRes text: Int, action: () -> Unit) = apply {
        buttonView.setText(text)
        buttonView.setOnClickListener { action() }
        buttonView.visibility = VISIBLE
    }

    fun show() = apply {
        visibility = VISIBLE
        // The flag is read here, so autoHide must be called before show; the banner then hides
        // 4000 ms later.
        if (autoHide) postDelayed({ hide() }, AUTO_HIDE_MS)
    }

    fun hide() = apply { visibility = GONE }

    private companion object {
        const val AUTO_HIDE_MS = 4000L
    }
}
