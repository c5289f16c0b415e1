package com.belrelia.sdk.ui.content.account.bank.balances

import com.belrelia.sdk.core.AXSSDK
import com.belrelia.sdk.core.models.flashseats.User
import com.belrelia.sdk.ui.base.template.BaseViewModel
import com.belrelia.sdk.ui.base.utils.LoadableLiveData

class SalesBalancesListViewModel(val users: List<User>) : BaseViewModel() {
    /**
     * Each account with its balance, null where it can't be had.
     */
    val balances = LoadableLiveData<List<Pair<User, Double?>>>(null)

    init {
        balances.load(scope) { users.map { it to AXSSDK.user.getBank().getAccountBalance(it).data } }
    }
}
