/*
 * Validates four required fields, checking the email also against the platform's address pattern,
 * and only then starts a new auth flow that signs up with them. The result lands in loader, which
 * the auth screen watches. It reports to the opener through the state it passes to its base class.
 */
package com.belrelia.sdk.ui.content.auth.signup

import android.util.Patterns
import androidx.lifecycle.MutableLiveData
import com.belrelia.sdk.core.AXSSDK
import com.belrelia.sdk.core.flows.AuthFlow
import com.belrelia.sdk.ui.base.utils.InputForm
import com.belrelia.sdk.ui.base.utils.LoadableLiveData
import com.belrelia.sdk.ui.content.auth.base.AuthorizationState
import com.belrelia.sdk.ui.content.auth.base.entrypoint.AuthEntryPointViewModel
import com.belrelia.sdk.ui.content.auth.signin.SignInViewModel

/**
 * Creates an account and signs it in.
 */
class SignUpViewModel(state: MutableLiveData<AuthorizationState>?) : AuthEntryPointViewModel(state, AXSSDK.user, AXSSDK.locales) {
    val inputForm = InputForm()
    val firstName = inputForm.register("").require { it.isNotBlank() }
    val lastName = inputForm.register("").require { it.isNotBlank() }
    /**
     * A malformed email gets the sign-in screen's invalid-email code, so one error mapping serves
     * both forms.
     */
    val email = inputForm.register("")
        .require { it.isNotBlank() }
        .validateBy { if (Patterns.EMAIL_ADDRESS.matcher(it).matches()) null else SignInViewModel.INVALID_EMAIL_ERROR }
    val password = inputForm.register("").require { it.isNotBlank() }

    val loader = LoadableLiveData<AuthFlow.Result?>(null)

    fun signUp() {
        inputForm.validate()
        if (!inputForm.isValid) return
        loader.load(scope) {
            userRepository.auth.startAuthFlow().signUp(firstName.value, lastName.value, email.value, password.value)
        }
    }
}
