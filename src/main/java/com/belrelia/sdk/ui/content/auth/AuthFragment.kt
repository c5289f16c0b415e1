/*
 * Hosts the sign-in and sign-up forms in one layout and shows only the group that the model's mode
 * picks. The screen model carries the mode and the shared authorization state. The sign-in and
 * sign-up models receive that state, so a success can be reported to the opener. Each form's
 * loader drives the progress bar, an error banner, or reporting and navigating up on success.
 */
package com.belrelia.sdk.ui.content.auth

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import com.belrelia.sdk.core.flows.AuthFlow
import com.belrelia.sdk.core.models.AXSSocialLoginOption
import com.belrelia.sdk.ui.AXSError
import com.belrelia.sdk.ui.R
import com.belrelia.sdk.ui.base.template.BaseFragment
import com.belrelia.sdk.ui.base.utils.InputForm
import com.belrelia.sdk.ui.base.utils.LoadableLiveData
import com.belrelia.sdk.ui.base.utils.ext.bind
import com.belrelia.sdk.ui.base.utils.ext.makeVisibleOrGone
import com.belrelia.sdk.ui.base.utils.observe
import com.belrelia.sdk.ui.content.auth.base.entrypoint.AuthEntryPointViewModel
import com.belrelia.sdk.ui.content.auth.signin.SignIn
import com.belrelia.sdk.ui.content.auth.signin.SignInViewModel
import com.belrelia.sdk.ui.content.auth.signup.SignUpViewModel
import com.belrelia.sdk.ui.showFBSignIn
import com.belrelia.sdk.ui.showWebSignIn
import com.belrelia.sdk.ui.template.AXSBanner
import com.google.android.material.textfield.TextInputLayout

/**
 * Signs the user in, or up, as the opening screen asked; on success it reports the user signed in
 * and goes back.
 */
internal class AuthFragment : BaseFragment() {

    init {
        configureFragment {
            setLayout(R.layout.axs_auth_fragment)
            setHomeIcon(R.drawable.axs_ic_toolbar_back)
            setToolbarVisible(true)
            setBotBarVisible(false)
        }
    }

    private val model by lazyViewModel<AuthViewModel>()
    /**
     * Built lazily from model.state, so the screen model is created first; both form models write
     * into the same state.
     */
    private val signIn by lazyViewModel { SignInViewModel(state = model.state) }
    private val signUp by lazyViewModel { SignUpViewModel(model.state) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val signingIn = model.mode == AuthViewModel.Mode.SignIn
        // The title depends on the model's mode, so it is configured here instead of in init.
        configureFragment { setTitle(if (signingIn) R.string.axs_my_account_sign_in else R.string.axs_my_account_sign_up) }
        view.findViewById<View>(R.id.axsSignInGroup).makeVisibleOrGone(signingIn)
        view.findViewById<View>(R.id.axsSignUpGroup).makeVisibleOrGone(!signingIn)
        // A null saved state means the view was created fresh rather than restored, and only then
        // may the biometric prompt open on its own.
        if (signingIn) showSignIn(view, savedInstanceState == null) else showSignUp(view)
    }

    private fun showSignIn(view: View, firstTime: Boolean) {
        // Prefills the last used email, if any, before the field is bound.
        signIn.lastUsedEmail?.let { signIn.email.value = it }
        bind(signIn.email, R.id.axsSignInEmail)
        bind(signIn.password, R.id.axsSignInPassword)
        view.findViewById<Button>(R.id.axsSignInBtn).setOnClickListener { signIn.signIn() }
        view.findViewById<Button>(R.id.axsSignInBiometricBtn).apply {
            makeVisibleOrGone(signIn.isBioAuthSupported)
            setOnClickListener { signIn.loginWithBioAuth(this@AuthFragment) }
        }
        socialButton(R.id.axsSignInFacebookBtn, AXSSocialLoginOption.FACEBOOK) {
            // The token and user ID that the social flow returns go to the sign-in model.
            showFBSignIn { token -> signIn.signInWithFacebook(token.token, token.userId) }
        }
        // The group of extra sign-in options is hidden when the model reports none available.
        view.findViewById<View>(R.id.axsSignInMoreWaysGroup).makeVisibleOrGone(signIn.isMoreLoginWaysAvailable())
        socialButton(R.id.axsSignInBlizzardBtn, AXSSocialLoginOption.BLIZZARD) { showWebSignIn(it, signIn::signInWithBlizzard) }
        socialButton(R.id.axsSignInAppleBtn, AXSSocialLoginOption.APPLE) { showWebSignIn(it, signIn::signInWithApple) }
        observe(signIn.notificationData, viewLifecycleOwner) {
            if (it == SignIn.Notification.BiometricNotSet) banner().reset().message(AXSBanner.Type.Info, R.string.axs_auth_biometric_not_set).show()
        }
        observeResult(signIn.loader, signIn)
        // Runs only on first creation, when biometrics are supported and the model asks for the
        // prompt to open automatically. Unlike the button, this call passes notifyWhenNotEnabled
        // as false.
        if (firstTime && signIn.isBioAuthSupported && signIn.autoShowBioAuthPrompt) {
            signIn.loginWithBioAuth(this, notifyWhenNotEnabled = false)
        }
    }

    private fun showSignUp(view: View) {
        bind(signUp.firstName, R.id.axsSignUpFirstName)
        bind(signUp.lastName, R.id.axsSignUpLastName)
        bind(signUp.email, R.id.axsSignUpEmail)
        bind(signUp.password, R.id.axsSignUpPassword)
        view.findViewById<Button>(R.id.axsSignUpBtn).setOnClickListener { signUp.signUp() }
        observeResult(signUp.loader, signUp)
    }

    /**
     * Hides a provider's button when sign-in does not enable that provider; a tap passes the
     * provider to the given launcher.
     */
    private fun socialButton(id: Int, provider: AXSSocialLoginOption, signInWith: (AXSSocialLoginOption) -> Unit) =
        requireView().findViewById<Button>(id).apply {
            makeVisibleOrGone(signIn.isLoginEnabled(provider))
            setOnClickListener { signInWith(provider) }
        }

    /**
     * Maps the field's error code: the invalid-email code gets its own message, and any other
     * error gets the required message.
     */
    private fun bind(field: InputForm.Field, layout: Int) =
        field.bind(viewLifecycleOwner, requireView().findViewById<TextInputLayout>(layout)) {
            getString(if (it == SignInViewModel.INVALID_EMAIL_ERROR) R.string.axs_auth_invalid_email else R.string.axs_auth_required)
        }

    private fun observeResult(loader: LoadableLiveData<AuthFlow.Result?>, entry: AuthEntryPointViewModel) =
        observe(loader, viewLifecycleOwner) { (result, isLoading) ->
            requireView().findViewById<ProgressBar>(R.id.axsAuthProgress).makeVisibleOrGone(isLoading)
            // A null status means no result yet, so nothing changes while the flow has not
            // answered.
            when (result?.status) {
                AuthFlow.Status.Authenticated -> {
                    // The authorization is reported before navigating up, so the opener's state is
                    // already set when this screen leaves.
                    entry.reportAuthorization()
                    navigateUp()
                }
                // Reset first so that no icon, button or click handler from an earlier notice
                // remains; the error's message falls back to the SDK default.
                AuthFlow.Status.Error ->
                    banner().reset().message(AXSBanner.Type.Warning, result.signInError?.message ?: AXSError.getMessageDefault()).show()
                null -> {
                }
            }
        }

    private fun banner() = requireView().findViewById<AXSBanner>(R.id.axsAuthBanner)
}
