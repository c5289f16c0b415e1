/*
 * Lists the user's orders as event name, date and venue, rebuilding the adapter on each state
 * change of the model's order load.
 */
package com.belrelia.sdk.ui.content.account.orders

import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.ProgressBar
import android.widget.TextView
import com.belrelia.sdk.ui.R
import com.belrelia.sdk.ui.base.template.BaseFragment
import com.belrelia.sdk.ui.base.utils.ext.makeVisibleOrGone
import com.belrelia.sdk.ui.base.utils.observe

/**
 * The user's orders.
 */
internal class OrderHistoryFragment : BaseFragment() {
    init {
        configureFragment {
            setLayout(R.layout.axs_list_fragment)
            setTitle(R.string.axs_my_account_order_history)
            setHomeIcon(R.drawable.axs_ic_toolbar_back)
            setBotBarVisible(false)
        }
    }

    private val model by lazyViewModel<OrderHistoryViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observe(model.orders, viewLifecycleOwner) { (result, isLoading) ->
            view.findViewById<ProgressBar>(R.id.axsListProgress).makeVisibleOrGone(isLoading)
            // A missing result, a failed result and a missing order list all become an empty list,
            // so the adapter never gets null.
            val orders = result?.data?.orders.orEmpty()
            view.findViewById<ListView>(R.id.axsList).adapter = ArrayAdapter(requireContext(), R.layout.axs_list_item, R.id.axsListItemText,
                orders.map { getString(R.string.axs_order_history_item, it.eventName, it.eventDate, it.venue) })
            view.findViewById<TextView>(R.id.axsListMessage).apply {
                // The message shows only after loading ends with no orders. It is the load's error
                // text if there is one, otherwise the empty-history text, so a failure and an
                // empty account share one slot.
                text = result?.error ?: getString(R.string.axs_order_history_empty)
                makeVisibleOrGone(!isLoading && orders.isEmpty())
            }
        }
    }
}
