package com.belrelia.sdk.ui.content.auth

import androidx.lifecycle.MutableLiveData
import com.belrelia.sdk.ui.base.template.BaseViewModel
import com.belrelia.sdk.ui.content.auth.base.AuthorizationState

/**
 * The sign-in or sign-up screen, which reports into [state] the screen that opened it watches.
 */
class AuthViewModel(val mode: Mode, val state: MutableLiveData<AuthorizationState>) : BaseViewModel() {
    enum class Mode {
        SignIn,
        SignUp,
    }
}
