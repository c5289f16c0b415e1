package com.belrelia.sdk.ui.content.auth.base.entrypoint

import androidx.lifecycle.MutableLiveData
import com.belrelia.sdk.core.api.user.UserRepository
import com.belrelia.sdk.core.managers.locale.LocalesRepository
import com.belrelia.sdk.ui.base.template.BaseViewModel
import com.belrelia.sdk.ui.content.auth.base.AuthorizationState

/**
 * A screen that signs the user in: it reports the user's state to the screen that opened it.
 */
open class AuthEntryPointViewModel(
    private val state: MutableLiveData<AuthorizationState>?,
    protected val userRepository: UserRepository,
    protected val localesRepository: LocalesRepository,
) : BaseViewModel() {
    fun reportAuthorization() {
        state?.value = if (userRepository.isAuthorized()) AuthorizationState.Authorized else AuthorizationState.Unauthorized
    }
}
