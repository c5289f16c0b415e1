/*
 * Lets the user choose a light, dark or system-following theme, applied only on Save. The pending
 * choice lives in mode. It starts from AppCompatDelegate's current default night mode, and each
 * radio click replaces it through applyUIMode, which also keeps one radio checked. Save hands it
 * to setDefaultNightMode and leaves. A configuration change resets the pending choice.
 */
package com.belrelia.sdk.ui.content.account.appearance

import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.RadioButton
import androidx.appcompat.app.AppCompatDelegate
import com.belrelia.sdk.ui.R
import com.belrelia.sdk.ui.base.template.BaseFragment

internal class AppearanceFragment : BaseFragment() {

    init {
        configureFragment {
            setLayout(R.layout.axs_account_appearance_fragment)
            setTitle(R.string.axs_appearance_title)
            setHomeIcon(R.drawable.axs_ic_toolbar_back)
            setToolbarVisible(true)
            setBotBarVisible(false)
        }
    }

    /**
     * Each value carries the AppCompatDelegate night-mode constant that Save passes to
     * setDefaultNightMode.
     */
    private enum class UiMode(val configMode: Int) {
        Light(AppCompatDelegate.MODE_NIGHT_NO),
        Dark(AppCompatDelegate.MODE_NIGHT_YES),
        Auto(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);

        companion object {
            fun fromConfiguration(config: Configuration): UiMode {
                // Only the night bits of uiMode are compared, so UI_MODE_NIGHT_UNDEFINED falls
                // through to Auto.
                return when (config.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
                    Configuration.UI_MODE_NIGHT_NO -> Light
                    Configuration.UI_MODE_NIGHT_YES -> Dark
                    else -> Auto
                }
            }

            fun fromNightModeCode(code: Int): UiMode {
                // Any code outside the three constants maps to Auto. This includes
                // MODE_NIGHT_UNSPECIFIED, which getDefaultNightMode returns when no default has
                // been set.
                return values().find { it.configMode == code } ?: Auto
            }
        }
    }

    /**
     * Holds the pending, unsaved choice. It is assigned in onViewCreated before any listener can
     * read it.
     */
    private lateinit var mode: UiMode

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mode = UiMode.fromNightModeCode(AppCompatDelegate.getDefaultNightMode())
        applyUIMode(mode)
        // Radio clicks only change the pending mode; nothing is applied until Save.
        requireView().findViewById<RadioButton>(R.id.axsAppearanceLight).setOnClickListener {
            applyUIMode(UiMode.Light)
        }
        requireView().findViewById<RadioButton>(R.id.axsAppearanceDark).setOnClickListener {
            applyUIMode(UiMode.Dark)
        }
        requireView().findViewById<RadioButton>(R.id.axsAppearanceAuto).setOnClickListener {
            applyUIMode(UiMode.Auto)
        }
        requireView().findViewById<Button>(R.id.axsAppearanceSave).setOnClickListener {
            // Makes the pending mode the app-wide default before navigating away.
            AppCompatDelegate.setDefaultNightMode(mode.configMode)
            navigateUp()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Replaces the pending choice with the mode resolved from the new configuration, so an
        // earlier unsaved click is discarded. A saved Auto stays Auto, as it follows that
        // configuration.
        val saved = UiMode.fromNightModeCode(AppCompatDelegate.getDefaultNightMode())
        applyUIMode(if (saved == UiMode.Auto) saved else UiMode.fromConfiguration(newConfig))
    }

    /**
     * Stores the mode and checks only the matching radio; for example, Dark leaves Light and Auto
     * unchecked. It calls requireView, so it may only run while the fragment's view exists.
     */
    private fun applyUIMode(mode: UiMode) {
        this.mode = mode
        requireView().findViewById<RadioButton>(R.id.axsAppearanceLight).isChecked = mode == UiMode.Light
        requireView().findViewById<RadioButton>(R.id.axsAppearanceDark).isChecked = mode == UiMode.Dark
        requireView().findViewById<RadioButton>(R.id.axsAppearanceAuto).isChecked = mode == UiMode.Auto
    }
}
