package com.belrelia.sdk.core.api.user.auth

/**
 * Why a sign-in failed. Unauthorized marks a prompt that was cancelled or had no saved account,
 * which the sign-in screen doesn't report.
 */
class AXSSignInError {
    var unauthorized: Boolean = false
    var message: String? = null
}
