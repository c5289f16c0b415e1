/*
 * States reported to the screen that opened sign-in; entry screens write Authorized or
 * Unauthorized.
 */
package com.belrelia.sdk.ui.content.auth.base

enum class AuthorizationState {
    Authorized,
    Unauthorized,
    Unknown,
}
