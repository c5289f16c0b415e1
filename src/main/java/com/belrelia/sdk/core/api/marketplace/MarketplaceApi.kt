package com.belrelia.sdk.core.api.marketplace

import com.belrelia.sdk.core.api.AxsApiDelegate
import com.google.gson.reflect.TypeToken

/**
 * The Flash Seats marketplace: the events with tickets for sale, open to anyone.
 */
class MarketplaceApi(private val delegate: AxsApiDelegate) {
    data class Event(val id: String, val name: String, val date: String, val venue: String, val lowestPrice: Double)

    suspend fun getEvents(): List<Event> =
        delegate.request("GET", "marketplace/events", AxsApiDelegate.Auth.Identity, object : TypeToken<List<Event>>() {}.type)
}
