/*
 * Provides the store for a device without biometric support: flags are false, the email is null,
 * and clearing does nothing. Every sign-in and save overload returns null data with Error.Unknown.
 */
package com.belrelia.sdk.core.bioauth.providers

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

class NotSupportedBioAuthProvider : BioAuthProvider {

    override val lastUsedEmail: String? = null

    override val bioAuthSupported: Boolean = false

    override val isBioAuthEnabled: Boolean = false

    override suspend fun signInWithBiometrics(fragment: Fragment): BioAuthProvider.BioAuthResult<String> {
        // Unknown is returned rather than NoSavedAccount, so callers cannot tell a missing account
        // apart from lack of support.
        return BioAuthProvider.BioAuthResult(
            null,
            BioAuthProvider.Error.Unknown
        )
    }

    override suspend fun signInWithBiometrics(activity: FragmentActivity): BioAuthProvider.BioAuthResult<String> {
        return BioAuthProvider.BioAuthResult(
            null,
            BioAuthProvider.Error.Unknown
        )
    }

    /**
     * Email and token are ignored and nothing is stored, so a later sign-in still fails.
     */
    override suspend fun saveRefreshToken(fragment: Fragment, email: String, token: String) : BioAuthProvider.BioAuthResult<Unit> {
        return BioAuthProvider.BioAuthResult(
            null,
            BioAuthProvider.Error.Unknown
        )
    }

    override suspend fun saveRefreshToken(activity: FragmentActivity, email: String, token: String): BioAuthProvider.BioAuthResult<Unit> {
        return BioAuthProvider.BioAuthResult(
            null,
            BioAuthProvider.Error.Unknown
        )
    }

    override fun clearSavedSession() {

    }
}
