/*
 * Reads UI flags from a private shared-preferences file; the special-theme flag reads false until
 * a value has been stored.
 */
package com.belrelia.sdk.ui.data.repositories

import android.content.Context

/**
 * The UI's settings on this device.
 */
class UiPreferencesRepository(context: Context) {
    private val prefs = context.getSharedPreferences("com.belrelia.sdk.ui.preferences", Context.MODE_PRIVATE)

    fun isSpecialThemeCustomized() = prefs.getBoolean("special_theme_customized", false)
}
