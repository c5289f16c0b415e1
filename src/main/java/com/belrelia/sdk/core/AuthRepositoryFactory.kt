/*
 * Builds an AuthRepository from AXSSDK modules, passing property references so each dependency is
 * resolved when used.
 */
package com.belrelia.sdk.core

import com.belrelia.sdk.core.api.user.auth.AuthRepository

internal class AuthRepositoryFactory : () -> AuthRepository {
    override fun invoke(): AuthRepository = AuthRepository(
        AXSSDK.Modules.Api::auth,
        AXSSDK.Modules.Api::token,
        AXSSDK.Modules.Repositories::user,
        AXSSDK.Modules.Repositories::locales,
        AXSSDK.Modules.Repositories::identity,
        AXSSDK.Modules.Managers::bioAuth
    )

    companion object {
        // One shared factory, created on first access.
        val instance by lazy { AuthRepositoryFactory() }
    }
}
