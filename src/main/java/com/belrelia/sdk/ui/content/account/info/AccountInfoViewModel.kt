/*
 * Backs the account info screen. It edits and saves the signed-in user's zip code through a
 * validated form, tracks the social link state and logs out. Save validates the form first, and
 * only a successful repository save marks the form as saved.
 */
package com.belrelia.sdk.ui.content.account.info

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.belrelia.sdk.core.AXSSDK
import com.belrelia.sdk.core.api.user.UserRepository
import com.belrelia.sdk.core.models.UserPreference
import com.belrelia.sdk.ui.AXS
import com.belrelia.sdk.ui.base.template.BaseViewModel
import com.belrelia.sdk.ui.base.utils.InputForm
import com.belrelia.sdk.ui.base.utils.LoadableLiveData
import java.io.IOException

internal class AccountInfoViewModel(private val user: UserRepository = AXSSDK.user) : BaseViewModel() {
    enum class FBState {
        Connected,
        Disconnected,
        Processing,
    }

    /**
     * Null when no user is signed in.
     */
    val userAccount: LiveData<UserPreference?> = MutableLiveData(user.profile)

    val inputForm = InputForm()

    /**
     * Starts from the stored zip code, or an empty string. The regex must match the whole value,
     * so "12345" and "AB12 3CD" pass, while "1234" gets error code 1.
     */
    val zipCode = inputForm.register(user.profile?.zipCode.orEmpty())
        .validateBy { if (ZIP_CODE.matches(it)) null else INVALID_ZIP_CODE }

    val fbState: LiveData<FBState> = MediatorLiveData<FBState>().apply {
        // Recomputed each time the busy flag emits; busy takes precedence over the profile's link
        // flag.
        addSource(AXS.busy) { busy ->
            value = when {
                busy -> FBState.Processing
                user.profile?.facebookLinked == true -> FBState.Connected
                else -> FBState.Disconnected
            }
        }
    }

    /**
     * Whether the last save succeeded.
     */
    val saveState = LoadableLiveData<Boolean>(null)

    fun save() {
        inputForm.validate()
        if (!inputForm.isValid) return
        saveState.load(scope) {
            try {
                user.saveZipCode(zipCode.value)
                // Reached only after the repository save returns, so a failed save leaves the form
                // unsaved.
                inputForm.saved()
                true
            } catch (e: IOException) {
                // An IOException becomes a false result instead of escaping the coroutine.
                false
            }
        }
    }

    fun logout() = user.logout()

    private companion object {
        val ZIP_CODE = Regex("[0-9]{5}|[A-Za-z0-9]{2,4} ?[0-9][A-Za-z]{2}")
        const val INVALID_ZIP_CODE = 1
    }
}
