/*
 * Connects a biometric provider to the signed-in user's session. Saving stores the current refresh
 * token under the profile email through the provider. Signing in reads a token back through the
 * provider and hands it to the auth repository to continue the session. Each collaborator except
 * the provider is fetched through its lambda on every use. Callback overloads launch on
 * GlobalScope with the Main dispatcher and pass the suspend helpers' result to the listener, while
 * the suspend overloads return it directly.
 */
package com.belrelia.sdk.core.bioauth

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.belrelia.sdk.core.AXSSDK
import com.belrelia.sdk.core.api.user.UserRepository
import com.belrelia.sdk.core.api.user.auth.AXSSignInError
import com.belrelia.sdk.core.api.user.auth.AuthRepository
import com.belrelia.sdk.core.api.with
import com.belrelia.sdk.core.bioauth.providers.BioAuthProvider
import com.belrelia.sdk.core.cache.CacheManager
import com.belrelia.sdk.core.flows.AuthFlow
import com.belrelia.sdk.core.managers.locale.LocalesRepository
import com.belrelia.sdk.core.utils.Listener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Implementation of [BiometricAuthenticationManager], which is basically a glue,
 * connecting the `cacheProvider`, the user and auth repositories and the corresponding [BioAuthProvider]
 */
public class BiometricAuthenticationManagerImpl internal constructor(
    internal val provider: BioAuthProvider,
    private val configProvider: () -> AXSSDK.Config,

    private val cacheProvider: () -> CacheManager,
    private val userRepositoryProvider: () -> UserRepository,
    private val authRepositoryProvider: () -> AuthRepository,
    @Suppress("UNUSED")
    private val localesRepositoryProvider: () -> LocalesRepository,
) : BiometricAuthenticationManager {

    override fun isBioAuthSupported(): Boolean = provider.bioAuthSupported

    public override val lastUsedEmail: String?
        get() = provider.lastUsedEmail

    /**
     * Stored in the cache manager rather than the provider, so it is read and written through a
     * fresh cacheProvider() call each time.
     */
    public override var autoShowBioAuthPrompt: Boolean
        get() = cacheProvider().autoShowBioPrompt
        set(value) {
            cacheProvider().autoShowBioPrompt = value
        }

    /**
     * Returns false without calling the provider when there is no refresh token or no profile
     * email; otherwise the provider's result decides.
     */
    override suspend fun saveBiometricsAuthenticationSession(fragment: Fragment): Boolean =
        saveTokenWithBiometrics { email, token ->
            provider.saveRefreshToken(
                fragment = fragment,
                email = email,
                refreshToken = token)
        }

    override suspend fun saveBiometricsAuthenticationSession(activity: FragmentActivity): Boolean =
        saveTokenWithBiometrics { email, token ->
            provider.saveRefreshToken(
                activity = activity,
                email = email,
                refreshToken = token
            )
        }

    public override fun saveBiometricsAuthenticationSession(fragment: Fragment, callback: Listener<Boolean>) {
        // The coroutine runs on GlobalScope rather than a caller scope, so the listener is invoked
        // on the main thread once the save finishes.
        GlobalScope.launch(Dispatchers.Main) {
            callback.invoke(saveTokenWithBiometrics { email, token ->
                provider.saveRefreshToken(
                    fragment = fragment,
                    email = email,
                    refreshToken = token
                )
            })
        }
    }
    public override fun saveBiometricsAuthenticationSession(activity: FragmentActivity, callback: Listener<Boolean>) {
        GlobalScope.launch(Dispatchers.Main) {
            callback.invoke(saveTokenWithBiometrics { email, token ->
                provider.saveRefreshToken(
                    activity = activity,
                    email = email,
                    refreshToken = token
                )
            })
        }
    }

    /**
     * The listener receives the same AuthFlow.Result the suspend overload would return, including
     * the unauthorized error case.
     */
    public override fun signInWithBiometrics(fragment: Fragment, callback: Listener<AuthFlow.Result>) {
        GlobalScope.launch(Dispatchers.Main) {
            callback.invoke(signInWithBiometrics { provider.signInWithBiometrics(fragment) })
        }
    }
    public override fun signInWithBiometrics(activity: FragmentActivity, callback: Listener<AuthFlow.Result>) {
        GlobalScope.launch(Dispatchers.Main) {
            callback.invoke(signInWithBiometrics { provider.signInWithBiometrics(activity) })
        }
    }

    override fun isBiometricAuthenticationUserEnabled(): Boolean = provider.isBioAuthEnabled

    override fun clearSavedAuthSession() = provider.clearSavedSession()

    /**
     * Drops the stored biometric session when a credential sign-in uses a different email. For
     * example, a stored "a@x" with a sign-in as "b@x" clears it. A null stored email also differs
     * from any email, so that case clears too.
     */
    override fun handleCredentialsSignIn(email: String) {
        if (provider.lastUsedEmail != email) {
            clearSavedAuthSession()
        }
    }

    override suspend fun signInWithBiometrics(fragment: Fragment): AuthFlow.Result =
        signInWithBiometrics { provider.signInWithBiometrics(fragment) }

    override suspend fun signInWithBiometrics(activity: FragmentActivity): AuthFlow.Result =
        signInWithBiometrics { provider.signInWithBiometrics(activity) }

    /**
     * Only the provider call is switched to the main thread; the auth flow afterwards continues in
     * the caller's context.
     */
    private suspend fun signInWithBiometrics(call: suspend () -> BioAuthProvider.BioAuthResult<String>): AuthFlow.Result {
        // the biometric prompt has to be shown from the main thread
        val result = withContext(Dispatchers.Main) { call.invoke() }
        // Any provider outcome without data is turned into an Error result flagged unauthorized
        // rather than thrown, so callers get one result type for both paths.
        return if (result.data == null) {
            AuthFlow.Result(
                status = AuthFlow.Status.Error,
                signInError = AXSSignInError().with { unauthorized = true },
            )
        } else {
            // A new auth flow is started for each biometric sign-in and continues the session from
            // the refresh token returned by the provider.
            authRepositoryProvider().startAuthFlow().continueUserSession(refreshToken = result.data)
        }
    }

    private suspend fun saveTokenWithBiometrics(call: suspend (String, String) -> BioAuthProvider.BioAuthResult<Unit>): Boolean {
        // The token is checked before the email, and each check calls the repository lambda
        // separately; failing either skips the provider entirely.
        val refreshToken = userRepositoryProvider().accessToken?.refreshToken ?: return false
        val email = userRepositoryProvider().profile?.email ?: return false
        val result = call(email, refreshToken)
        // The provider's data is Unit on success, so only its presence matters.
        return result.data != null
    }

}
