package com.belrelia.sdk.core.utils.covid

import android.content.Context
import com.belrelia.sdk.core.R
import com.belrelia.sdk.core.models.AXSOrder
import com.belrelia.sdk.core.models.flashseats.User

/**
 * The covid agreement is asked once per order and once per Flash Seats account.
 */
class CovidManager {
    fun shouldShowCovidAgreement(order: AXSOrder) = order.covidAgreementTime == null

    fun shouldShowCovidAgreement(user: User) = user.covidAgreementTime == null

    fun getTermsUrl() = "https://help.example.com/terms"

    fun getPurchaseUrl() = "https://help.example.com/purchase-policy"

    fun getLiabilityUrl(context: Context): String = context.getString(R.string.axs_shared_covid_liability_url)
}
