/*
 * Holds two required password fields and saves them through the SDK user repository. Nothing is
 * sent unless both are non-blank. An IOException becomes a result with no data and only the
 * exception's message, which the screen shows.
 */
package com.belrelia.sdk.ui.content.account.info.password

import com.belrelia.sdk.core.AXSSDK
import com.belrelia.sdk.core.api.ApiResult
import com.belrelia.sdk.ui.base.template.BaseViewModel
import com.belrelia.sdk.ui.base.utils.InputForm
import com.belrelia.sdk.ui.base.utils.LoadableLiveData
import java.io.IOException

class ChangePasswordViewModel : BaseViewModel() {
    val inputForm = InputForm()
    val currentPassword = inputForm.register("").require { it.isNotBlank() }
    val newPassword = inputForm.register("").require { it.isNotBlank() }

    val saveState = LoadableLiveData<ApiResult<Unit>>(null)

    fun save() {
        inputForm.validate()
        if (!inputForm.isValid) return
        saveState.load(scope) {
            try {
                ApiResult(AXSSDK.user.changePassword(currentPassword.value, newPassword.value))
            } catch (e: IOException) {
                ApiResult(null, e.message)
            }
        }
    }
}
