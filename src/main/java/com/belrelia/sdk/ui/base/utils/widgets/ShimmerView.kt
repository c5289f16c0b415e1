/*
 * setEffectEnabled toggles two things together: a grey foreground over the children, and an alpha
 * animation on the whole view. The animation fades between full and 40% opacity, reversing every
 * 700 ms without end. Disabling removes both.
 */
package com.belrelia.sdk.ui.base.utils.widgets

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.FrameLayout

/**
 * Covers its content with a pulsing grey block while the content loads.
 */
class ShimmerView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    fun setEffectEnabled(enabled: Boolean) {
        foreground = if (enabled) ColorDrawable(0xFFDDDDDD.toInt()) else null
        if (enabled) {
            startAnimation(AlphaAnimation(1f, 0.4f).apply {
                duration = 700
                repeatMode = Animation.REVERSE
                repeatCount = Animation.INFINITE
            })
        } else {
            clearAnimation()
        }
    }
}
