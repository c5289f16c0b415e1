/*
 * Implements the manager for a device without biometric support. Both checks report false, the
 * email is null, and the session hooks do nothing. Every sign-in overload yields an Error result
 * flagged unauthorized, and every save overload yields false. The prompt flag is the only mutable
 * state, so calls need no particular order.
 */
package com.belrelia.sdk.core.bioauth

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.belrelia.sdk.core.api.user.auth.AXSSignInError
import com.belrelia.sdk.core.api.with
import com.belrelia.sdk.core.flows.AuthFlow
import com.belrelia.sdk.core.utils.Listener

class NotSupportedBioAuthManager : BiometricAuthenticationManager {

    override val lastUsedEmail: String? = null

    /**
     * Stored only: nothing in this class reads it, so setting it changes no behavior here.
     */
    override var autoShowBioAuthPrompt: Boolean = false

    override fun isBioAuthSupported(): Boolean {
        return false
    }

    override fun isBiometricAuthenticationUserEnabled(): Boolean {
        return false
    }

    /**
     * The email is dropped, which is why lastUsedEmail stays null after any credential sign-in.
     */
    override fun handleCredentialsSignIn(email: String) {

    }

    override fun clearSavedAuthSession() {

    }

    override suspend fun signInWithBiometrics(fragment: Fragment): AuthFlow.Result {
        // An Error status with unauthorized set is the only outcome, and nothing is shown on the
        // given fragment.
        return AuthFlow.Result(
            status = AuthFlow.Status.Error,
            signInError = AXSSignInError().with {
                unauthorized = true
            })
    }

    override suspend fun signInWithBiometrics(activity: FragmentActivity): AuthFlow.Result {
        return AuthFlow.Result(
            status = AuthFlow.Status.Error,
            signInError = AXSSignInError().with {
                unauthorized = true
            })
    }

    override fun signInWithBiometrics(fragment: Fragment, callback: Listener<AuthFlow.Result>) {
        // The callback runs on the calling thread before this method returns, with the same result
        // the suspend overloads give.
        callback.invoke(
            AuthFlow.Result(
                status = AuthFlow.Status.Error,
                signInError = AXSSignInError().with {
                    unauthorized = true
                }))
    }

    override fun signInWithBiometrics(activity: FragmentActivity, callback: Listener<AuthFlow.Result>) {
        callback.invoke(
            AuthFlow.Result(
                status = AuthFlow.Status.Error,
                signInError = AXSSignInError().with {
                    unauthorized = true
                }))
    }

    /**
     * No session can be saved, so every overload reports false.
     */
    override suspend fun saveBiometricsAuthenticationSession(fragment: Fragment): Boolean {
        return false
    }

    override suspend fun saveBiometricsAuthenticationSession(activity: FragmentActivity): Boolean {
        return false
    }

    override fun saveBiometricsAuthenticationSession(fragment: Fragment, callback: Listener<Boolean>) {
        callback.invoke(false)
    }

    override fun saveBiometricsAuthenticationSession(activity: FragmentActivity, callback: Listener<Boolean>) {
        callback.invoke(false)
    }
}
