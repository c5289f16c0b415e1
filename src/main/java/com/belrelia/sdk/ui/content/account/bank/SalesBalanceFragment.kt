/*
 * Shows one user's sales balance. The title is the user's full name and is set at once; the text
 * waits for the model's balance load to finish.
 */
package com.belrelia.sdk.ui.content.account.bank

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.belrelia.sdk.ui.R
import com.belrelia.sdk.ui.base.template.BaseFragment
import com.belrelia.sdk.ui.base.utils.ext.region
import com.belrelia.sdk.ui.base.utils.observe

/**
 * The sales balance of one Flash Seats account.
 */
internal class SalesBalanceFragment : BaseFragment() {
    init {
        configureFragment {
            setLayout(R.layout.axs_details_fragment)
            setTitle(R.string.axs_my_account_sales_balance)
            setHomeIcon(R.drawable.axs_ic_toolbar_back)
            setBotBarVisible(false)
        }
    }

    private val model by lazyViewModel<SalesBalanceViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val user = model.user
        view.findViewById<TextView>(R.id.axsDetailsTitle).text = getString(R.string.axs_full_name, user.firstName, user.lastName)
        // Loading states are skipped, so the text changes only once a result arrives. A missing
        // result or missing data shows the unavailable message. Otherwise the amount is formatted
        // in the currency of the user's region, which must be set for the !! to pass.
        observe(model.balance, viewLifecycleOwner) { (result, isLoading) ->
            if (isLoading) return@observe
            view.findViewById<TextView>(R.id.axsDetailsText).text =
                result?.data?.let { user.region!!.getCurrencyFormat().format(it) } ?: getString(R.string.axs_sales_balance_unavailable)
        }
    }
}
