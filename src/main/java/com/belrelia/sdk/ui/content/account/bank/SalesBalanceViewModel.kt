/*
 * Starts loading the given user's account balance from the SDK's bank as soon as the model is
 * created; the fragment reads the outcome from balance.
 */
package com.belrelia.sdk.ui.content.account.bank

import com.belrelia.sdk.core.AXSSDK
import com.belrelia.sdk.core.api.ApiResult
import com.belrelia.sdk.core.models.flashseats.User
import com.belrelia.sdk.ui.base.template.BaseViewModel
import com.belrelia.sdk.ui.base.utils.LoadableLiveData

class SalesBalanceViewModel(val user: User) : BaseViewModel() {
    val balance = LoadableLiveData<ApiResult<Double>>(null)

    init {
        balance.load(scope) { AXSSDK.user.getBank().getAccountBalance(user) }
    }
}
