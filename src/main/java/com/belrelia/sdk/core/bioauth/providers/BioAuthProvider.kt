/*
 * Declares the lower-level biometric store: support and enablement flags, the last used email,
 * sign-in yielding a String, saving an email with a refresh token, and clearing the saved session.
 */
package com.belrelia.sdk.core.bioauth.providers

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

interface BioAuthProvider {

    val lastUsedEmail: String?

    val bioAuthSupported: Boolean

    val isBioAuthEnabled: Boolean

    suspend fun signInWithBiometrics(fragment: Fragment): BioAuthResult<String>

    suspend fun signInWithBiometrics(activity: FragmentActivity): BioAuthResult<String>

    suspend fun saveRefreshToken(fragment: Fragment, email: String, refreshToken: String): BioAuthResult<Unit>

    suspend fun saveRefreshToken(activity: FragmentActivity, email: String, refreshToken: String): BioAuthResult<Unit>

    fun clearSavedSession()

    /**
     * Either field may be null, since both default to null.
     */
    data class BioAuthResult<Data>(
        val data: Data? = null,
        val error: Error? = null,
    )

    enum class Error {
        Unknown,
        NoSavedAccount,
    }
}
