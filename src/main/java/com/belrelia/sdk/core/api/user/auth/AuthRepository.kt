package com.belrelia.sdk.core.api.user.auth

import com.belrelia.sdk.core.api.token.RefreshTokenApi
import com.belrelia.sdk.core.api.user.UserRepository
import com.belrelia.sdk.core.api.user.identity.IdentityRepository
import com.belrelia.sdk.core.bioauth.BiometricAuthenticationManager
import com.belrelia.sdk.core.flows.AuthFlow
import com.belrelia.sdk.core.managers.locale.LocalesRepository

class AuthRepository(
    private val authApi: () -> AuthApi,
    private val tokenApi: () -> RefreshTokenApi,
    private val userRepository: () -> UserRepository,
    private val localesRepository: () -> LocalesRepository,
    private val identityRepository: () -> IdentityRepository,
    private val bioAuth: () -> BiometricAuthenticationManager,
) {
    fun startAuthFlow() = AuthFlow(authApi(), tokenApi(), userRepository(), localesRepository(), identityRepository(), bioAuth())
}
