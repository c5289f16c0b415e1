package com.belrelia.sdk.ui.content.account

import com.belrelia.sdk.core.models.flashseats.User
import com.belrelia.sdk.ui.base.utils.LoadableLiveData
import kotlinx.coroutines.delay

internal const val BALANCE_RETRY_DELAY_MS = 5000L

/**
 * Asks for the balance once more after a while: shows it, or the balance warning when it still
 * can't be had.
 */
internal suspend fun List<User>.retryBalance(model: MyAccountViewModel) {
    delay(BALANCE_RETRY_DELAY_MS)
    val balance = model.getBalance(this)
    val userData = model.data.data?.userData
    if (balance == null || userData == null) {
        model.notify(Account.Notification.LoadBalancesError)
    } else {
        model.data.value = LoadableLiveData.State(
            MyAccountViewModel.Data(authorized = true, userData = MyAccountViewModel.UserData(userData, userData.linkedUsers, balance)),
            false
        )
    }
}
