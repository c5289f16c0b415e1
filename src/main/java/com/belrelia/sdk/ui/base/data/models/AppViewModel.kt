package com.belrelia.sdk.ui.base.data.models

import androidx.lifecycle.ViewModel
import com.belrelia.sdk.ui.AXS

/**
 * The host activity's model.
 */
class AppViewModel : ViewModel() {
    /**
     * Stops the SDK work that screens started through [AXS].
     */
    fun cancelAll() = AXS.cancelAll()
}
