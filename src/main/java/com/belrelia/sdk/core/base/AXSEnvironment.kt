package com.belrelia.sdk.core.base

import androidx.annotation.StringRes
import com.belrelia.sdk.core.R

/**
 * An SDK API installation, by the string resource of its base url.
 */
enum class AXSEnvironment(@StringRes internal val apiUrl: Int) {
    PRODUCTION(R.string.axs_sdk_api_url),
}
