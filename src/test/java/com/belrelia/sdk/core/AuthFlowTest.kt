/*
 * Exercises sign-in end to end against the server rule. Each test configures the SDK in setUp,
 * signs in through the shared signIn helper, and then checks what AXSSDK.user, the cache manager
 * and the biometric manager hold afterwards. These are process-wide singletons, so order inside a
 * test matters. Values written to the cache before signIn decide what that sign-in keeps. A
 * CacheManager built on the same context reads back what the signed-in session stored.
 */
package com.belrelia.sdk.core

import com.belrelia.sdk.core.api.AxsApiDelegate
import com.belrelia.sdk.core.api.ApiDelegate
import com.belrelia.sdk.core.cache.CacheManager
import com.belrelia.sdk.core.flows.AuthFlow
import com.belravel.tennis.bnpparibas.StubServerRule
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AuthFlowTest {
    @get:Rule
    val server = StubServerRule()

    @Before
    fun setUp() {
        // Sets the partner id, client id and secret from resources before any test touches AXSSDK;
        // the authorization values checked in apiDelegateSendsEachApiFamilyItsAuthorization are
        // expected to match them.
        configureSdk()
    }

    @Test
    fun signInKeepsTheSession() {
        assertEquals(AuthFlow.Status.Authenticated, signIn().status)

        val user = AXSSDK.user
        assertTrue(user.isAuthorized())
        assertEquals("Maya", user.profile!!.firstName)
        assertEquals(listOf("fs1"), user.getLinkedFlashUsers()!!.map { it.id })
        // The balance is asked for the first linked account, the only one ("fs1"), and its result
        // carries 125.5 in data.
        assertEquals(125.5, runBlocking { user.getBank().getAccountBalance(user.getLinkedFlashUsers()!![0]) }.data)
        assertNotNull(runBlocking { user.getProfileImage() })
    }

    @Test
    fun wrongPasswordIsAnErrorAndKeepsNoSession() {
        val result = signIn(password = "wrong")

        assertEquals(AuthFlow.Status.Error, result.status)
        // A wrong password gives an error with a message but unauthorized false, which tells a
        // failed credential check apart from a rejected session (a cancelled fingerprint gives
        // unauthorized true).
        assertEquals("Wrong email or password", result.signInError!!.message)
        assertFalse(result.signInError!!.unauthorized)
        assertFalse(AXSSDK.user.isAuthorized())
    }

    @Test
    fun credentialsSignInDropsTheBiometricSessionOfAnotherEmail() {
        val cache = AXSSDK.Modules.Managers.cache
        val bioAuth = AXSSDK.Modules.Managers.bioAuth
        // A saved biometric session under a different email is dropped by a credentials sign-in,
        // so biometrics read as disabled; the second half saves one under FAN's own email, and it
        // survives.
        cache.lastSignedInUserEmail = "family@example.com"
        cache.lastSignedInUserToken = "saved"
        signIn()
        assertFalse(bioAuth.isBiometricAuthenticationUserEnabled())

        cache.lastSignedInUserEmail = FAN
        cache.lastSignedInUserToken = "saved"
        signIn()
        assertTrue(bioAuth.isBiometricAuthenticationUserEnabled())
    }

    @Test
    fun refreshTokenContinuesTheSessionOnce() {
        signIn()
        // The refresh token works once: continuing with it authenticates and rotates the token,
        // and a second use of the old token is an error.
        val refreshToken = AXSSDK.user.accessToken!!.refreshToken!!
        val flow = AXSSDK.user.auth.startAuthFlow()

        assertEquals(AuthFlow.Status.Authenticated, runBlocking { flow.continueUserSession(refreshToken) }.status)
        assertTrue(AXSSDK.user.accessToken!!.refreshToken != refreshToken)
        assertEquals(AuthFlow.Status.Error, runBlocking { flow.continueUserSession(refreshToken) }.status)
    }

    @Test
    fun apiDelegateSendsEachApiFamilyItsAuthorization() {
        val delegate = AppApiDelegate(ApiDelegate("http://localhost/"))
        // Flash calls carry a fixed Basic header and identity calls the client secret as a Bearer
        // token; before sign-in there is no user id.
        assertEquals("Basic Y2xpZW50LWlkOmNsaWVudC1zZWNyZXQ=", delegate.getFlashAuth())
        assertEquals("Bearer client-secret", delegate.authorization(AxsApiDelegate.Auth.Identity))
        assertEquals("partner-client-id", delegate.getPartnerClientId())
        assertNull(delegate.getUserId())

        signIn()
        // After sign-in, user calls carry the session's access token as Bearer, and the user id is
        // the signed-in account's.
        assertEquals("Bearer " + AXSSDK.user.accessToken!!.accessToken, delegate.authorization(AxsApiDelegate.Auth.User))
        assertEquals("u1", delegate.getUserId())
    }

    @Test
    fun sessionOutlivesARestartAndClearKeepsTheDeviceData() {
        signIn()
        val cache = AXSSDK.Modules.Managers.cache
        cache.version = "1"
        cache.lastSignedInUserEmail = FAN
        cache.autoShowBioPrompt = false

        // A second CacheManager on the same context acts as the app after a restart: it must read
        // back the token, profile and linked accounts written during sign-in.
        val restarted = CacheManager(AXSSDK.appContext)
        assertEquals(AXSSDK.user.accessToken, restarted.accessToken)
        assertEquals("Torres", restarted.userProfile!!.lastName)
        assertEquals("US", restarted.linkedFlashUsers!![0].countryCode)

        // clear drops the session data, and with it the authorized state of AXSSDK.user, yet keeps
        // device-level data: the version, the identity and whether it was published, the last
        // email and the bio prompt setting.
        restarted.clear()
        assertNull(restarted.accessToken)
        assertNull(restarted.userProfile)
        assertNull(restarted.linkedFlashUsers)
        assertFalse(AXSSDK.user.isAuthorized())
        assertEquals("1", restarted.version)
        assertEquals("u1", restarted.identity!!.userId)
        assertTrue(restarted.isIdentityPublished)
        assertEquals(FAN, restarted.lastSignedInUserEmail)
        assertFalse(restarted.autoShowBioPrompt)
    }
}
