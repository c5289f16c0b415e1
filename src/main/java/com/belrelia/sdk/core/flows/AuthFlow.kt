package com.belrelia.sdk.core.flows

import com.belrelia.sdk.core.api.token.RefreshTokenApi
import com.belrelia.sdk.core.api.user.UserRepository
import com.belrelia.sdk.core.api.user.auth.AXSSignInError
import com.belrelia.sdk.core.api.user.auth.AuthApi
import com.belrelia.sdk.core.api.user.identity.IdentityRepository
import com.belrelia.sdk.core.api.with
import com.belrelia.sdk.core.bioauth.BiometricAuthenticationManager
import com.belrelia.sdk.core.managers.locale.LocalesRepository
import com.belrelia.sdk.core.models.AXSSocialLoginOption
import com.belrelia.sdk.core.models.AccessToken
import java.io.IOException

/**
 * One sign-in: it gets the session's tokens, keeps them with the user's profile and linked
 * accounts, and reports the outcome.
 */
class AuthFlow(
    private val api: AuthApi,
    private val tokenApi: RefreshTokenApi,
    private val user: UserRepository,
    private val locales: LocalesRepository,
    private val identity: IdentityRepository,
    private val bioAuth: BiometricAuthenticationManager,
) {
    class Result(val status: Status, val signInError: AXSSignInError? = null)

    enum class Status {
        Authenticated,
        Error,
    }

    suspend fun signIn(email: String, password: String): Result =
        authorize { api.signIn(email, password) }.also {
            if (it.status == Status.Authenticated) bioAuth.handleCredentialsSignIn(email)
        }

    /**
     * Creates the account in the user's region and signs it in.
     */
    suspend fun signUp(firstName: String, lastName: String, email: String, password: String): Result =
        authorize { api.signUp(firstName, lastName, email, password, locales.getRegion().name) }.also {
            if (it.status == Status.Authenticated) bioAuth.handleCredentialsSignIn(email)
        }

    suspend fun continueUserSession(refreshToken: String): Result = authorize { tokenApi.refresh(refreshToken) }

    suspend fun signInWithFacebook(userId: String, token: String): Result =
        authorize { api.signInWithSocial(AXSSocialLoginOption.FACEBOOK, userId, token) }

    suspend fun signInWithBlizzard(token: String, redirectUrl: String): Result =
        authorize { api.signInWithSocial(AXSSocialLoginOption.BLIZZARD, token, token, redirectUrl) }

    suspend fun signInWithApple(token: String, redirectUrl: String): Result =
        authorize { api.signInWithSocial(AXSSocialLoginOption.APPLE, token, token, redirectUrl) }

    /**
     * Reads the linked Flash Seats accounts again, after the user linked one.
     */
    suspend fun updateFlashAccountLinkedState(): Result = outcome { user.updateLinkedFlashUsers() }

    private suspend fun authorize(signIn: suspend () -> AccessToken): Result = outcome {
        user.startSession(signIn())
        identity.publish(user.profile!!)
    }

    private suspend fun outcome(block: suspend () -> Unit): Result = try {
        block()
        Result(Status.Authenticated)
    } catch (e: IOException) {
        Result(Status.Error, AXSSignInError().with { message = e.message })
    }
}
