/*
 * Loads the marketplace events once, on the activity's lifecycle scope, and fills a list with one
 * formatted line per event. If the load fails, an error message shows in place of the list. The
 * progress bar is hidden after either outcome.
 */
package com.belrelia.sdk.ui.activities.flashseats.marketplace.findticketswizard

import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.belrelia.sdk.core.AXSSDK
import com.belrelia.sdk.ui.AXSError
import com.belrelia.sdk.ui.R
import com.belrelia.sdk.ui.base.utils.ext.makeVisibleOrGone
import java.io.IOException
import java.text.NumberFormat
import java.util.Locale
import kotlinx.coroutines.launch

/**
 * The events with tickets for sale on the Flash Seats marketplace.
 */
class FindTicketsActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.axs_find_tickets_activity)
        setSupportActionBar(findViewById(R.id.axsToolbar))
        val list = findViewById<ListView>(R.id.axsFindTicketsList)
        val message = findViewById<TextView>(R.id.axsFindTicketsMessage)
        lifecycleScope.launch {
            try {
                val events = AXSSDK.Modules.Api.marketplace.getEvents()
                // Prices are always formatted as US currency, whatever the device locale.
                val price = NumberFormat.getCurrencyInstance(Locale.US)
                list.adapter = ArrayAdapter(this@FindTicketsActivity, R.layout.axs_list_item, R.id.axsListItemText,
                    events.map { getString(R.string.axs_find_tickets_event, it.name, it.date, it.venue, price.format(it.lowestPrice)) })
                message.text = getString(R.string.axs_find_tickets_empty)
                // The message view becomes the list's empty view, so it shows only when no event
                // came back.
                list.emptyView = message
            } catch (e: IOException) {
                message.text = AXSError.getMessageDefault()
                message.makeVisibleOrGone(true)
            }
            findViewById<ProgressBar>(R.id.axsFindTicketsProgress).makeVisibleOrGone(false)
        }
    }
}
