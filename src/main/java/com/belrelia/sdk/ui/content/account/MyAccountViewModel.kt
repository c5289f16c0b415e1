/*
 * Builds the account screen's state: whether the user is signed in, their profile and image, their
 * linked users limited to US and UK regions, and an optional sales balance, all published through
 * the data LoadableLiveData. reload runs once on creation and again each time authState changes to
 * Authorized, and invalidateAuthState triggers this by copying the repository's sign-in status
 * into authState. A balance is requested only when there is at most one allowed linked user, and
 * only for the first of them. The view model also drives the biometric sign-in toggle and a single
 * pending notification.
 */
package com.belrelia.sdk.ui.content.account

import android.graphics.Bitmap
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import com.belrelia.sdk.core.AXSSDK
import com.belrelia.sdk.core.api.user.UserRepository
import com.belrelia.sdk.core.bioauth.BiometricAuthenticationManager
import com.belrelia.sdk.core.managers.locale.LocalesRepository
import com.belrelia.sdk.core.models.UserPreference
import com.belrelia.sdk.core.models.flashseats.User
import com.belrelia.sdk.ui.base.data.Services
import com.belrelia.sdk.ui.base.template.BaseViewModel
import com.belrelia.sdk.ui.base.utils.AppLiveData
import com.belrelia.sdk.ui.base.utils.LoadableLiveData
import com.belrelia.sdk.ui.base.utils.UI
import com.belrelia.sdk.ui.base.utils.observe
import com.belrelia.sdk.ui.base.utils.ext.region
import com.belrelia.sdk.ui.content.auth.base.AuthorizationState
import com.belrelia.sdk.ui.data.uiPreferences
import com.belrelia.sdk.ui.data.repositories.UiPreferencesRepository
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

class MyAccountViewModel(
    private val userRepository: UserRepository = AXSSDK.user,
    uiPreferences: UiPreferencesRepository = Services.uiPreferences,
    private val localesRepository: LocalesRepository = AXSSDK.locales,
    private val bioAuthManager: BiometricAuthenticationManager = AXSSDK.Modules.Managers.bioAuth,
) : BaseViewModel() {

    companion object {
        /**
         * Linked users whose region is not in this list are dropped by allowedFSUsers, so they
         * never appear on the screen or get a balance request.
         */
        private val ALLOWED_REGIONS = listOf(LocalesRepository.RegionData.US, LocalesRepository.RegionData.UK)
    }

    class UserData(firstName: String,
                   lastName: String,
                   email: String,
                   image: Bitmap?,
                   val linkedUsers: List<User>,
                   val balance: Account.SalesBalance?
    ) : Account.GeneralUserInfo(firstName, lastName, email, image) {
        /**
         * Used by reloadBalance to keep the loaded name, email and image while replacing the
         * linked users and the balance.
         */
        constructor(user: UserData, linkedUsers: List<User>, balance: Account.SalesBalance?) : this(user.firstName, user.lastName, user.email, user.image, linkedUsers, balance)
        constructor(user: UserPreference, image: Bitmap?, linkedUsers: List<User>, balance: Account.SalesBalance?) : this(user.firstName, user.lastName, user.email, image, linkedUsers, balance)
    }

    data class Data(
        val authorized: Boolean,
        val userData: UserData?,
    )

    val data = LoadableLiveData<Data>(null)
    /**
     * A signed-out user starts as Unknown rather than Unauthorized; invalidateAuthState later
     * resolves this through authRepoState.
     */
    val authState = AppLiveData<AuthorizationState>(if (this.userRepository.isAuthorized()) AuthorizationState.Authorized else AuthorizationState.Unknown)
    val notificationData = AppLiveData<Account.Notification>(null)

    val helpUrl get() = localesRepository.getRegion().getHelpUrl()

    val isSpecialThemeCustomized = uiPreferences.isSpecialThemeCustomized()
    /**
     * Customization is offered only when the region supports it and no special theme is already
     * customized.
     */
    val isCustomizationSupported = localesRepository.getRegion().isThemeCustomizationSupported() && !isSpecialThemeCustomized

    val bioAuthEnabled = AppLiveData(bioAuthManager.isBiometricAuthenticationUserEnabled())
    val isBioAuthSupported: Boolean get() = bioAuthManager.isBioAuthSupported()

    init {
        reload()
        authState.observe(this) {
            if (it == AuthorizationState.Authorized) {
                reload()
            }
        }
    }

    fun invalidateAuthState(){
        // Assigns only on a real change, so an unchanged Authorized state does not trigger another
        // reload through the observer in init.
        if (authState.value != this.authRepoState) {
            this.authState.value = this.authRepoState
        }
    }

    fun reload() {
        data.setValue(null)
        data.load(scope) {
             if (!userRepository.isAuthorized()) return@load Data(authorized = false, userData = null)

            // Assumes an authorized repository always has a profile; the !! throws otherwise.
            val user = userRepository.profile!!
            val profileImage = userRepository.getProfileImage()
            val fsUsers = allowedFSUsers

            bioAuthEnabled.postValue(bioAuthManager.isBiometricAuthenticationUserEnabled())

            // The balance is only fetched when there is at most one linked account
            if (fsUsers.size > 1) {
                return@load Data(
                    authorized = true,
                    userData = UserData(user, profileImage, fsUsers, null)
                )
            } else {
                // With zero or one linked user, the profile is shown without a balance before the
                // balance request runs.
                update(Data(authorized = true, userData = UserData(user, profileImage, fsUsers, null)))
            }

            // With no linked users this is null and the retry below is skipped; with one user it
            // is that user's balance, or null if the response carried no data.
            val balance = getBalance(fsUsers)
            if (fsUsers.isNotEmpty() && balance == null) {
                // A linked user exists but the balance came back null, so retryBalance is started
                // on the UI dispatcher with this view model.
                launch(UI) {
                    fsUsers.retryBalance(this@MyAccountViewModel)
                }
            }

            Data(
                authorized = true,
                userData = UserData(user, profileImage, fsUsers, balance)
            )
        }
    }

    /**
     * Only the first user is queried, so callers pass a list of at most one to get a meaningful
     * result; an empty list gives null.
     */
    internal suspend fun getBalance(users: List<User>) = coroutineScope {
        val user = users.firstOrNull()
        user?.let { userRepository.getBank().getAccountBalance(user).data?.let { balance -> Account.SalesBalance(user, balance) } }
    }

    fun reloadBalance(){
        // Does nothing until data has loaded, and only for exactly one linked user, matching the
        // case in reload that shows a balance.
        data.data?.userData?.let { ud ->
            if (ud.linkedUsers.size != 1) return

            data.load(scope) {
                Data(authorized = true, userData = UserData(ud, ud.linkedUsers, getBalance(ud.linkedUsers)))
            }
        }
    }

    /**
     * Unlike authState's starting value, a signed-out repository maps to Unauthorized here.
     */
    private val authRepoState get() = if (userRepository.isAuthorized()) AuthorizationState.Authorized else AuthorizationState.Unauthorized

    /**
     * Returns every linked user without the region filter, and an empty list when the repository
     * returns null.
     */
    fun getFSUsers() = userRepository.getLinkedFlashUsers() ?: ArrayList()
    val allowedFSUsers: List<User> get() = userRepository.getLinkedFlashUsers()?.filter { it.region in ALLOWED_REGIONS } ?: ArrayList()

    fun notify(notification: Account.Notification){
        // postValue lets callers off the main thread set the notification; it reaches observers
        // later.
        notificationData.postValue(notification)
    }

    fun clearNotification(){
        notificationData.value = null
    }

    fun changeBioAuthEnabledState(fragment: Fragment){
        // Turning off is immediate. Turning on waits for the saved session, and the toggle takes
        // that call's result, so it stays off if the save reports false.
        if (bioAuthEnabled.value!!) {
            bioAuthManager.clearSavedAuthSession()
            bioAuthEnabled.value = false
        }
        else viewModelScope.launch(UI) {
            val result = bioAuthManager.saveBiometricsAuthenticationSession(fragment)
            bioAuthEnabled.postValue(result)
        }
    }
}
