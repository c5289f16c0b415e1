/*
 * Loads the order history once, when the model is created. An IOException becomes a result with no
 * data and the exception's message, which the fragment shows in place of the list.
 */
package com.belrelia.sdk.ui.content.account.orders

import com.belrelia.sdk.core.AXSSDK
import com.belrelia.sdk.core.api.ApiResult
import com.belrelia.sdk.core.models.AXSOrderHistory
import com.belrelia.sdk.ui.base.template.BaseViewModel
import com.belrelia.sdk.ui.base.utils.LoadableLiveData
import java.io.IOException

class OrderHistoryViewModel : BaseViewModel() {
    val orders = LoadableLiveData<ApiResult<AXSOrderHistory>>(null)

    init {
        orders.load(scope) {
            try {
                ApiResult(AXSSDK.user.getOrderHistory())
            } catch (e: IOException) {
                ApiResult(null, e.message)
            }
        }
    }
}
