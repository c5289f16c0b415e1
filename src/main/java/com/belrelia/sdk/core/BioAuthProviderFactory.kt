/*
 * Chooses the biometric provider by platform level. Android P (API 28) and above get the native
 * provider, backed by the app context, the cache reference and a new cryptography manager. Older
 * devices get the not-supported provider.
 */
package com.belrelia.sdk.core

import android.os.Build
import com.belrelia.sdk.core.bioauth.providers.BioAuthProvider
import com.belrelia.sdk.core.bioauth.providers.NativeBioAuthProvider
import com.belrelia.sdk.core.bioauth.providers.NotSupportedBioAuthProvider
import com.belrelia.sdk.core.crypthography.CryptographyManagerImpl

internal class BioAuthProviderFactory : () -> BioAuthProvider {
    override fun invoke(): BioAuthProvider = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        NativeBioAuthProvider(
            AXSSDK.appContext,
            AXSSDK.Modules.Managers::cache,
            CryptographyManagerImpl()
        )
    } else {
        NotSupportedBioAuthProvider()
    }

    companion object {
        @JvmStatic
        val instance by lazy { BioAuthProviderFactory() }
    }
}
