/*
 * Holds sign-in screen state: an email and password form, a notification LiveData and a loader.
 * Every sign-in path (password, biometrics, Facebook, Blizzard, Apple, account reload) runs inside
 * loader.load and hands an AuthFlow result, or null, to that loader. The AuthFlow is the one
 * passed in, or a new one started from the auth repository, and all methods share it.
 */
package com.belrelia.sdk.ui.content.auth.signin

import android.util.Patterns
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.belrelia.sdk.core.AXSSDK
import com.belrelia.sdk.core.api.user.UserRepository
import com.belrelia.sdk.core.api.user.auth.AuthRepository
import com.belrelia.sdk.core.bioauth.BiometricAuthenticationManager
import com.belrelia.sdk.core.flows.AuthFlow
import com.belrelia.sdk.core.managers.locale.LocalesRepository
import com.belrelia.sdk.core.models.AXSSocialLoginOption
import com.belrelia.sdk.ui.base.utils.AppLiveData
import com.belrelia.sdk.ui.base.utils.InputForm
import com.belrelia.sdk.ui.base.utils.LoadableLiveData
import com.belrelia.sdk.ui.content.auth.base.AuthorizationState
import com.belrelia.sdk.ui.content.auth.base.entrypoint.AuthEntryPointViewModel

class SignInViewModel(
    val legalData: LocalesRepository.LegalData? = null,
    flow: AuthFlow? = null,
    state: MutableLiveData<AuthorizationState>?,
    userRepository: UserRepository = AXSSDK.user,
    authRepository: AuthRepository = AXSSDK.user.auth,
    localesRepository: LocalesRepository = AXSSDK.locales,
    private val bioAuth: BiometricAuthenticationManager = AXSSDK.Modules.Managers.bioAuth,
    private val config: AXSSDK.Config = AXSSDK.config
) : AuthEntryPointViewModel(state, userRepository, localesRepository) {

    // region BioAuth
    val bioAuthAlertMessage: String = ""
    // endregion

    val flow: AuthFlow = flow ?: authRepository.startAuthFlow()
    /**
     * Starts at null. A null result from any load block means there is no sign-in outcome to show.
     */
    val loader = LoadableLiveData<AuthFlow.Result?>(null)

    val lastUsedEmail = bioAuth.lastUsedEmail
    val inputForm = InputForm()
    /**
     * Email must be non-blank and match Android's email pattern. For example, "user@" fails the
     * pattern and yields INVALID_EMAIL_ERROR.
     */
    val email = inputForm.register("")
        .require { it.isNotBlank() }
        .validateBy { if (Patterns.EMAIL_ADDRESS.matcher(it).matches()) null else INVALID_EMAIL_ERROR }
    val password = inputForm.register("").require { it.isNotBlank() }

    val notificationData = AppLiveData<SignIn.Notification?>(null)

    val isBioAuthSupported = bioAuth.isBioAuthSupported()
    val autoShowBioAuthPrompt = bioAuth.autoShowBioAuthPrompt

    /**
     * Pass false to skip the BiometricNotSet notification when the user has not enabled
     * biometrics. In both cases the loader gets null.
     */
    fun loginWithBioAuth(fragment: Fragment, notifyWhenNotEnabled: Boolean = true) {
        loader.load(viewModelScope) {
            if (!bioAuth.isBiometricAuthenticationUserEnabled()) {
                if (notifyWhenNotEnabled) notify(SignIn.Notification.BiometricNotSet)
                null
            } else {
                val result = bioAuth.signInWithBiometrics(fragment)
                // An unauthorized error is turned into null so the screen stays as it is with no
                // error. Any other result, errors included, goes to the loader.
                if (result.signInError?.unauthorized == true) {
                    // stay in fragment, don't show error
                    // just do nothing
                    null
                } else {
                    result
                }
            }
        }
    }

    fun isLoginEnabled(provider: AXSSocialLoginOption) = config.socialLoginOption.contains(provider)

    /**
     * True only if Blizzard or Apple is configured. Facebook alone does not count.
     */
    fun isMoreLoginWaysAvailable() = config.socialLoginOption.contains(AXSSocialLoginOption.BLIZZARD) ||
            config.socialLoginOption.contains(AXSSocialLoginOption.APPLE)

    /**
     * Uses postValue, unlike clearNotification, because loginWithBioAuth calls this from inside
     * its loader block.
     */
    fun notify(notification: SignIn.Notification) {
        notificationData.postValue(notification)
    }

    fun clearNotification() {
        notificationData.value = null
    }

    /**
     * Refreshes the linked account state. The result is kept only when its status is
     * Authenticated; otherwise the loader gets null.
     */
    fun reloadAccount() {
        loader.load(scope) {
            flow.updateFlashAccountLinkedState().let {
                if (it.status == AuthFlow.Status.Authenticated) it else null
            }
        }
    }

    /**
     * validate runs first so field errors are updated. When the form is invalid, no load starts.
     */
    fun signIn() {
        inputForm.validate()
        if(!inputForm.isValid) return
        // pass the scope of this view model
        loader.load(scope) {
            flow.signIn(
                email.value,
                password.value
            )
        }
    }

    /**
     * Note the argument order: the flow takes userId before token.
     */
    fun signInWithFacebook(token: String, userId: String) {
        // pass the scope of this view model
        loader.load(scope) { flow.signInWithFacebook(userId, token) }
    }

    fun signInWithBlizzard(token: String, redirectUrl: String) {
        // pass the scope of this view model
        loader.load(scope) { flow.signInWithBlizzard(token, redirectUrl) }
    }

    fun signInWithApple(token: String, redirectUrl: String) {
        // pass the scope of this view model
        loader.load(scope) { flow.signInWithApple(token, redirectUrl) }
    }

    companion object {
        /**
         * Returned by the email validator when the pattern match fails.
         */
        const val INVALID_EMAIL_ERROR = 1
    }
}
