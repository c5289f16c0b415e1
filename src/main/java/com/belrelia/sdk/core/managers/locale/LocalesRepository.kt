package com.belrelia.sdk.core.managers.locale

import java.text.NumberFormat
import java.util.Locale

/**
 * The region the SDK serves, taken from the device's locale: the UK for a British locale, the US
 * otherwise.
 */
class LocalesRepository {

    fun getRegion(): RegionData = if (Locale.getDefault().country == Locale.UK.country) RegionData.UK else RegionData.US

    /**
     * The legal texts of a region that the sign-in screen links to.
     */
    class LegalData

    enum class RegionData(private val help: String, private val themeCustomization: Boolean, private val locale: Locale) {
        US("https://help.example.com/us", true, Locale.US),
        UK("https://help.example.com/uk", false, Locale.UK);

        fun getHelpUrl() = help

        fun isThemeCustomizationSupported() = themeCustomization

        fun getCurrencyFormat(): NumberFormat = NumberFormat.getCurrencyInstance(locale)
    }
}
