package com.belrelia.sdk.ui.content.account

import com.belrelia.sdk.ui.R
import com.belrelia.sdk.ui.base.template.BaseFragment

/**
 * My Account is the root of the bottom bar's tab.
 */
val MyAccountFragmentConfig: BaseFragment.FragmentConfig.() -> Unit = {
    setLayout(R.layout.axs_my_account_fragment)
    setTitle(R.string.axs_my_account_title)
    setToolbarVisible(true)
    setBotBarVisible(true)
}
