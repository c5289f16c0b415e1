/*
 * Declares the biometric sign-in contract: whether the device supports it and the user has turned
 * it on, a hook for credential sign-in, clearing a saved session, and sign-in and session-saving
 * calls that take a Fragment or FragmentActivity host.
 */
package com.belrelia.sdk.core.bioauth

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.belrelia.sdk.core.flows.AuthFlow
import com.belrelia.sdk.core.utils.Listener

interface BiometricAuthenticationManager {
    val lastUsedEmail: String?
    var autoShowBioAuthPrompt: Boolean

    fun isBioAuthSupported(): Boolean

    fun isBiometricAuthenticationUserEnabled(): Boolean

    fun handleCredentialsSignIn(email: String)

    fun clearSavedAuthSession()

    suspend fun signInWithBiometrics(fragment: Fragment): AuthFlow.Result

    suspend fun signInWithBiometrics(activity: FragmentActivity): AuthFlow.Result

    /**
     * Callback overloads hand back the same result types as the suspend overloads through a
     * Listener, so they can be called outside a coroutine.
     */
    fun signInWithBiometrics(fragment: Fragment, callback: Listener<AuthFlow.Result>)
    fun signInWithBiometrics(activity: FragmentActivity, callback: Listener<AuthFlow.Result>)

    suspend fun saveBiometricsAuthenticationSession(fragment: Fragment): Boolean

    suspend fun saveBiometricsAuthenticationSession(activity: FragmentActivity): Boolean

    fun saveBiometricsAuthenticationSession(fragment: Fragment, callback: Listener<Boolean>)
    fun saveBiometricsAuthenticationSession(activity: FragmentActivity, callback: Listener<Boolean>)
}
