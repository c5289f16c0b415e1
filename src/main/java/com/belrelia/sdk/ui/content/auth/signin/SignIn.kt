/*
 * Defines the sign-in notification kinds, and pairs each social login provider with an enabled
 * flag and a handler to invoke.
 */
package com.belrelia.sdk.ui.content.auth.signin

import com.belrelia.sdk.core.models.AXSSocialLoginOption

class SignIn {
    enum class Notification {
        ResetPasswordSent,
        Error,
        JustSignedOut,
        PasswordChanged,
        BiometricNotSet
    }
    data class ProviderData (
        val provider: AXSSocialLoginOption,
        val isEnabled: Boolean,
        val handler: () -> Unit
    )
}
