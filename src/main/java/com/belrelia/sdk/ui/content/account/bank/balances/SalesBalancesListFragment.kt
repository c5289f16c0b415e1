/*
 * Lists each user the model holds with a sales balance. It rebuilds the list adapter each time the
 * model's balances change and shows a progress bar while they load.
 */
package com.belrelia.sdk.ui.content.account.bank.balances

import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.ProgressBar
import com.belrelia.sdk.ui.R
import com.belrelia.sdk.ui.base.template.BaseFragment
import com.belrelia.sdk.ui.base.utils.ext.makeVisibleOrGone
import com.belrelia.sdk.ui.base.utils.ext.region
import com.belrelia.sdk.ui.base.utils.observe

/**
 * Each linked Flash Seats account with its sales balance.
 */
internal class SalesBalancesListFragment : BaseFragment() {
    init {
        configureFragment {
            setLayout(R.layout.axs_list_fragment)
            setTitle(R.string.axs_my_account_sales_balance)
            setHomeIcon(R.drawable.axs_ic_toolbar_back)
            setBotBarVisible(false)
        }
    }

    private val model by lazyViewModel<SalesBalancesListViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each emission replaces the adapter. Before any result, balances is null and the list is
        // empty. Each row holds the user's full name and either the amount, formatted in the
        // currency of the user's region, or the unavailable text when that user's balance is null.
        observe(model.balances, viewLifecycleOwner) { (balances, isLoading) ->
            view.findViewById<ProgressBar>(R.id.axsListProgress).makeVisibleOrGone(isLoading)
            view.findViewById<ListView>(R.id.axsList).adapter = ArrayAdapter(requireContext(), R.layout.axs_list_item, R.id.axsListItemText,
                balances.orEmpty().map { (user, balance) ->
                    getString(R.string.axs_sales_balances_item, user.firstName, user.lastName,
                        balance?.let { user.region!!.getCurrencyFormat().format(it) } ?: getString(R.string.axs_sales_balance_unavailable))
                })
        }
    }
}
