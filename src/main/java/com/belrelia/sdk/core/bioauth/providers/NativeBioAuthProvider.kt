package com.belrelia.sdk.core.bioauth.providers

import android.content.Context
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.belrelia.sdk.core.R
import com.belrelia.sdk.core.cache.CacheManager
import com.belrelia.sdk.core.crypthography.CryptographyManager
import java.util.concurrent.Executor
import javax.crypto.Cipher
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.coroutineScope

/**
 * A class containing all business logic for interacting with native biometric authentication.
 *
 * @param context The context.
 * @param cache Supplies a [CacheManager] for managing underlying sensitive data.
 * @param cryptographyManager An instance of a Cryptography manager that will be used to encrypt/decrypt data.
 */
internal class NativeBioAuthProvider(
    private val context: Context,
    private val cache: () -> CacheManager,
    private val cryptographyManager: CryptographyManager,
) : BioAuthProvider {

    private val manager = BiometricManager.from(context)

    private data class AuthResWrapper(
        val res: BiometricPrompt.AuthenticationResult?,
        val error: String?,
    )

    companion object {
        // Crypto-based prompts require Class 3 (strong) biometrics, so weaker authenticators
        // cannot be added here while a CryptoObject is passed.
        private const val BIO_AUTH_TYPES = BiometricManager.Authenticators.BIOMETRIC_STRONG

        // The same key encrypts on save and decrypts on sign-in. Renaming it makes any stored
        // token impossible to decrypt.
        private const val SECRET_KEY_NAME = "axs_bio_secret_key"
    }

    // If no sensitive data is stored this will be null
    private val ciphertextWrapper: CryptographyManager.CiphertextWrapper?
        get() = cryptographyManager.loadCiphertextWrapper(
            load = { cache().lastSignedInUserToken }
        )

    override val bioAuthSupported: Boolean
        get() {
            // BIOMETRIC_STATUS_UNKNOWN counts as supported, so the prompt is still offered when
            // the status cannot be determined. Every other code reports unsupported.
            return when (manager.canAuthenticate(BIO_AUTH_TYPES)) {
                BiometricManager.BIOMETRIC_SUCCESS,
                BiometricManager.BIOMETRIC_STATUS_UNKNOWN,
                -> true

                BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE,
                BiometricManager.BIOMETRIC_ERROR_UNSUPPORTED,
                BiometricManager.BIOMETRIC_ERROR_SECURITY_UPDATE_REQUIRED,
                BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE,
                BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED,
                -> false

                else -> false
            }
        }

    override val lastUsedEmail: String?
        get() = cache().lastSignedInUserEmail

    /**
     * Both values must be present and non-blank. Either one missing or blank disables biometric
     * sign-in.
     */
    override val isBioAuthEnabled: Boolean
        get() = cache().run { lastSignedInUserEmail?.isNotBlank() == true && lastSignedInUserToken?.isNotBlank() == true }

    override suspend fun signInWithBiometrics(fragment: Fragment): BioAuthProvider.BioAuthResult<String> {
        return signInWithBiometrics(
            promptBuilder = { executor, callback ->
                BiometricPrompt(fragment, executor, callback)
            },
        )
    }

    override suspend fun signInWithBiometrics(activity: FragmentActivity): BioAuthProvider.BioAuthResult<String> {
        return signInWithBiometrics(
            promptBuilder = { executor, callback ->
                BiometricPrompt(activity, executor, callback)
            },
        )
    }

    override suspend fun saveRefreshToken(
        fragment: Fragment,
        email: String,
        token: String
    ): BioAuthProvider.BioAuthResult<Unit> {
        return saveRefreshToken(
            email = email,
            token = token,
            promptBuilder = { executor, callback ->
                BiometricPrompt(fragment, executor, callback)
            }
        )
    }

    override suspend fun saveRefreshToken(
        activity: FragmentActivity,
        email: String,
        token: String
    ): BioAuthProvider.BioAuthResult<Unit> {
        return saveRefreshToken(
            email = email,
            token = token,
            promptBuilder = { executor, callback ->
                BiometricPrompt(activity, executor, callback)
            }
        )
    }

    /**
     * Clears any saved session data from the cache.
     */
    override fun clearSavedSession() {
        // Clearing both fields makes isBioAuthEnabled false.
        cache().lastSignedInUserEmail = null
        cache().lastSignedInUserToken = null
    }

    /**
     * Sign in with biometrics and obtain a refresh token.
     *
     * @param promptBuilder The method that generates the prompt view to the user depending on if its a fragment or activity.
     *
     * @return A [BioAuthProvider.BioAuthResult] containing a potential refresh token or error.
     */
    private suspend fun signInWithBiometrics(
        promptBuilder: (Executor, BiometricPrompt.AuthenticationCallback) -> BiometricPrompt,
    ): BioAuthProvider.BioAuthResult<String> {
        // With no stored wrapper or IV, the cipher is null and the result is NoSavedAccount,
        // without showing a prompt.
        val cipher = ciphertextWrapper?.initializationVector?.let {
            cryptographyManager.getInitializedCipherForDecryption(
                keyName = SECRET_KEY_NAME,
                initializationVector = it,
            )
        }

        val email = cache().lastSignedInUserEmail
        if (cipher == null || email == null) {
            return BioAuthProvider.BioAuthResult(error = BioAuthProvider.Error.NoSavedAccount)
        }

        // The error string from the wrapper is dropped here. A cancelled or failed prompt yields a
        // null res and ends as Error.Unknown.
        val res = signInWithBiometricsInternal(email, cipher, promptBuilder).res
        val token = res?.let { getRefreshToken(res) }

        return token?.let {
            BioAuthProvider.BioAuthResult(data = it)
        } ?: BioAuthProvider.BioAuthResult(error = BioAuthProvider.Error.Unknown)
    }

    /**
     * Link a bio-auth token to the current account.
     *
     * @param email The email associated with the account.
     * @param token the refresh token.
     * @param promptBuilder The method that generates the prompt view to the user depending on if its a fragment or activity.
     *
     * @return A [BioAuthProvider.BioAuthResult] which indicates success or an error.
     */
    private suspend fun saveRefreshToken(
        email: String,
        token: String,
        promptBuilder: (Executor, BiometricPrompt.AuthenticationCallback) -> BiometricPrompt,
    ): BioAuthProvider.BioAuthResult<Unit> {
        // Initialize a cipher in encryption mode under the shared secret key.
        val cipher = cryptographyManager.getInitializedCipherForEncryption(
            keyName = SECRET_KEY_NAME,
        )

        // Authenticating with biometrics unlocks the cipher for use.
        val res = signInWithBiometricsInternal(email, cipher, promptBuilder).res

        // The unlocked cipher is used to encrypt and store the provided refresh token.
        val encryptedData = res?.let { r ->
            saveRefreshToken(token, r)
        }

        // The email is written only after the token is stored. isBioAuthEnabled needs both the
        // email and the token field to be non-blank, so a cancelled save does not enable sign-in.
        if (res != null && encryptedData != null) {
            // Remember the email only once the token has been stored.
            cache().lastSignedInUserEmail = email
        }

        return encryptedData?.let {
            BioAuthProvider.BioAuthResult(data = it)
        } ?: BioAuthProvider.BioAuthResult(error = BioAuthProvider.Error.Unknown)
    }

    /**
     * Internal sign in for both sides of bio-auth process.
     *
     * @param email The email associated with the account.
     * @param cipher The crypto obj that is used to encrypt/decrypt the token.
     * @param promptBuilder The method that generates the prompt view to the user depending on if its a fragment or activity.
     *
     * @return A [AuthResWrapper] containing the underlying response.
     */
    private suspend fun signInWithBiometricsInternal(
        email: String,
        cipher: Cipher,
        promptBuilder: (Executor, BiometricPrompt.AuthenticationCallback) -> BiometricPrompt,
    ) = coroutineScope {
        // Only onAuthenticationError and onAuthenticationSucceeded resume the coroutine. A
        // rejected attempt (onAuthenticationFailed) is not handled, so the coroutine keeps waiting
        // while the prompt lets the user retry.
        suspendCoroutine<AuthResWrapper> { continuation ->
            val executor: Executor = context.mainExecutor
            val info = BiometricPrompt.PromptInfo.Builder()
                .setTitle(context.getString(R.string.axs_shared_bioauth_title, email))
                .setSubtitle(context.getString(R.string.axs_shared_bioauth_subtitle))
                .setConfirmationRequired(false)
                .setNegativeButtonText(context.getString(R.string.axs_shared_bioauth_cancel))
                .setAllowedAuthenticators(BIO_AUTH_TYPES)
                .build()

            val callback = object : BiometricPrompt.AuthenticationCallback() {
                override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                    super.onAuthenticationError(errorCode, errString)
                    continuation.resume(
                        AuthResWrapper(
                            res = null,
                            error = errString.toString(),
                        ),
                    )
                }

                override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                    super.onAuthenticationSucceeded(result)
                    continuation.resume(
                        AuthResWrapper(
                            res = result,
                            error = null,
                        ),
                    )
                }
            }

            val biometricPrompt = promptBuilder(executor, callback)
            // Wrapping the cipher in a CryptoObject ties the key to this authentication. The
            // unlocked cipher comes back through result.cryptoObject and is used by
            // getRefreshToken and saveRefreshToken.
            biometricPrompt.authenticate(info, BiometricPrompt.CryptoObject(cipher))
        }
    }

    /**
     * Lookup an encrypted refresh token.
     *
     * @return An optional string containing the token
     */
    private fun getRefreshToken(authResult: BiometricPrompt.AuthenticationResult): String? = ciphertextWrapper?.let { cipherWrapper ->
        authResult.cryptoObject?.cipher?.let { cipher ->
            cryptographyManager.decryptData(
                ciphertext = cipherWrapper.ciphertext,
                cipher = cipher,
            )
        }
    }

    /**
     * Encrypt a plain text refresh token and store it.
     *
     * @param token the refresh token to be encrypted.
     *
     * @return [Unit] when the token was stored, or null if no cipher is available.
     */
    private fun saveRefreshToken(
        token: String,
        authResult: BiometricPrompt.AuthenticationResult,
    ) = authResult.cryptoObject?.cipher?.let { cipher ->
        val wrapper = cryptographyManager.encryptData(token, cipher)
        // The loader in ciphertextWrapper reads this back from lastSignedInUserToken, so the save
        // and load sides must keep using the same cache field.
        cryptographyManager.saveCiphertextWrapper(wrapper, save = { cache().lastSignedInUserToken = it })
        // The result is Unit on success and null when the authentication result carries no cipher.
        // The caller treats null as Error.Unknown.
        Unit
    }
}
