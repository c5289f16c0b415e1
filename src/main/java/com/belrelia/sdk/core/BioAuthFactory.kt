/*
 * Creates the biometric authentication manager. The provider is passed as an already resolved
 * value, while config, cache and repositories go in as property references that are read later.
 */
package com.belrelia.sdk.core

import com.belrelia.sdk.core.bioauth.BiometricAuthenticationManagerImpl

internal class BioAuthFactory : () -> BiometricAuthenticationManagerImpl {
    override fun invoke(): BiometricAuthenticationManagerImpl = BiometricAuthenticationManagerImpl(
        AXSSDK.Modules.Managers.bioAuthProvider,
        AXSSDK::config,
        AXSSDK.Modules.Managers::cache,
        AXSSDK.Modules.Repositories::user,
        AXSSDK.Modules.Repositories::auth,
        AXSSDK.Modules.Repositories::locales
    )

    companion object {
        @JvmStatic
        val instance by lazy { BioAuthFactory() }
    }
}
