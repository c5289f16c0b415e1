package com.belrelia.sdk.core.models

/**
 * The tokens of a signed-in session.
 */
data class AccessToken(
    val accessToken: String,
    val refreshToken: String?,
)

/**
 * The signed-in user's profile.
 */
data class UserPreference(
    val userId: String?,
    val firstName: String,
    val lastName: String,
    val email: String,
    val zipCode: String?,
    val imageUrl: String?,
    val facebookLinked: Boolean,
)

/**
 * The identity the SDK published for the signed-in user.
 */
data class AXSIdentity(
    val userId: String?,
    val email: String,
)

/**
 * A ticket order; covidAgreementTime is set once the buyer accepted the covid agreement.
 */
data class AXSOrder(
    val id: String,
    val eventName: String,
    val eventDate: String,
    val venue: String,
    val covidAgreementTime: Long?,
)

data class AXSOrderHistory(
    val orders: List<AXSOrder>,
)
