/*
 * Shows a details screen with a fixed heading and the SDK version as its text; the configuration
 * in init gives it a back icon and hides the bottom bar.
 */
package com.belrelia.sdk.ui.content.account.about

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.belrelia.sdk.core.AXSSDK
import com.belrelia.sdk.ui.R
import com.belrelia.sdk.ui.base.template.BaseFragment

/**
 * The SDK's version.
 */
internal class AccountAboutFragment : BaseFragment() {
    init {
        configureFragment {
            setLayout(R.layout.axs_details_fragment)
            setTitle(R.string.axs_my_account_about)
            setHomeIcon(R.drawable.axs_ic_toolbar_back)
            setBotBarVisible(false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.axsDetailsTitle).setText(R.string.axs_about_sdk)
        // The version goes in as the format argument of the about-version string.
        view.findViewById<TextView>(R.id.axsDetailsText).text = getString(R.string.axs_about_version, AXSSDK.VERSION)
    }
}
