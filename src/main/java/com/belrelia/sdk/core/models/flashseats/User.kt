package com.belrelia.sdk.core.models.flashseats

/**
 * A Flash Seats account linked to the signed-in user; covidAgreementTime is set once it accepted
 * the covid agreement.
 */
data class User(
    val id: String,
    val firstName: String,
    val lastName: String,
    val countryCode: String,
    val covidAgreementTime: Long?,
)
