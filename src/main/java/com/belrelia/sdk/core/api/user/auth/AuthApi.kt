package com.belrelia.sdk.core.api.user.auth

import com.belrelia.sdk.core.api.AxsApiDelegate
import com.belrelia.sdk.core.models.AXSSocialLoginOption
import com.belrelia.sdk.core.models.AccessToken

/**
 * The sign-in endpoints: each answers the new session's tokens.
 */
class AuthApi(private val delegate: AxsApiDelegate) {
    suspend fun signIn(email: String, password: String): AccessToken = delegate.request(
        "POST", "auth/signin", AxsApiDelegate.Auth.Identity, AccessToken::class.java,
        mapOf("email" to email, "password" to password)
    )

    suspend fun signUp(firstName: String, lastName: String, email: String, password: String, country: String): AccessToken =
        delegate.request(
            "POST", "auth/signup", AxsApiDelegate.Auth.Identity, AccessToken::class.java,
            mapOf("firstName" to firstName, "lastName" to lastName, "email" to email, "password" to password, "country" to country)
        )

    /**
     * [id] names the account at the provider: Facebook's user id, or the code of an OAuth
     * provider.
     */
    suspend fun signInWithSocial(provider: AXSSocialLoginOption, id: String, token: String, redirectUrl: String? = null): AccessToken =
        delegate.request(
            "POST", "auth/social", AxsApiDelegate.Auth.Identity, AccessToken::class.java,
            mapOf("provider" to provider.name, "id" to id, "token" to token, "redirectUrl" to redirectUrl)
        )
}
