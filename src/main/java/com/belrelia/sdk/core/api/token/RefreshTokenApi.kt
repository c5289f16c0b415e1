package com.belrelia.sdk.core.api.token

import com.belrelia.sdk.core.api.AxsApiDelegate
import com.belrelia.sdk.core.models.AccessToken

/**
 * Turns a refresh token into a new session's tokens.
 */
class RefreshTokenApi(private val delegate: AxsApiDelegate) {
    suspend fun refresh(refreshToken: String): AccessToken = delegate.request(
        "POST", "oauth/token", AxsApiDelegate.Auth.Identity, AccessToken::class.java, mapOf("refreshToken" to refreshToken)
    )
}
