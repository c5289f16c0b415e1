/*
 * Checks the biometric manager against a fingerprint sensor the tests drive by hand. A session is
 * saved with one touch, the cache is cleared, and a second touch signs back in from the saved
 * session. withFinger turns the manager's callback calls into a plain return value: it starts the
 * call, waits for the sensor's prompt, touches, then waits for the callback. The second test
 * removes the sensor and checks that nothing biometric is offered and that the not-supported
 * manager and provider answer with failures.
 */
package com.belrelia.sdk.core

import androidx.fragment.app.FragmentActivity
import com.belrelia.sdk.core.bioauth.NotSupportedBioAuthManager
import com.belrelia.sdk.core.bioauth.providers.BioAuthProvider
import com.belrelia.sdk.core.bioauth.providers.NotSupportedBioAuthProvider
import com.belrelia.sdk.core.flows.AuthFlow
import com.belravel.stub.device.FingerprintSensor
import com.belravel.tennis.bnpparibas.StubServerRule
import com.belravel.tennis.bnpparibas.StubServerRule.waitFor
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BiometricSessionTest {
    @get:Rule
    val server = StubServerRule()

    /**
     * start is handed a callback that stores the answer; the touch comes only once the sensor is
     * prompting, so it lands on an open prompt, and the stored answer is returned once the
     * callback has run.
     */
    private fun <T> withFinger(touch: () -> Unit, start: ((T) -> Unit) -> Unit): T {
        var answer: T? = null
        start { answer = it }
        waitFor { FingerprintSensor.isPrompting() }
        touch()
        waitFor { answer != null }
        return answer!!
    }

    @Test
    fun savedSessionSignsInAgainWithAFinger() {
        configureSdk()
        signIn()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val manager = AXSSDK.Modules.Managers.bioAuth
        assertTrue(manager.isBioAuthSupported())
        assertFalse(manager.isBiometricAuthenticationUserEnabled())

        assertTrue(withFinger(FingerprintSensor::accept) { manager.saveBiometricsAuthenticationSession(activity, it) })
        assertTrue(manager.isBiometricAuthenticationUserEnabled())
        assertEquals(FAN, manager.lastUsedEmail)
        // The token kept for biometrics is not the live refresh token.
        assertNotEquals(AXSSDK.user.accessToken!!.refreshToken, AXSSDK.Modules.Managers.cache.lastSignedInUserToken)

        // Clearing the cache ends the session but keeps the saved biometric session and last
        // email, which is what the next touch signs in with.
        AXSSDK.Modules.Managers.cache.clear()
        val result = withFinger<AuthFlow.Result>(FingerprintSensor::accept) { manager.signInWithBiometrics(activity, it) }
        assertEquals(AuthFlow.Status.Authenticated, result.status)
        assertEquals("Maya", AXSSDK.user.profile!!.firstName)

        // A cancelled prompt is an error flagged unauthorized, unlike a wrong password.
        val cancelled = withFinger<AuthFlow.Result>(FingerprintSensor::cancel) { manager.signInWithBiometrics(activity, it) }
        assertEquals(AuthFlow.Status.Error, cancelled.status)
        assertTrue(cancelled.signInError!!.unauthorized)
    }

    @Test
    fun withoutASensorNothingIsOffered() {
        // remove is given the Application returned by configureSdk, so the sensor is taken from
        // the same app the SDK was configured with.
        FingerprintSensor.remove(configureSdk())
        signIn()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        assertFalse(AXSSDK.Modules.Managers.bioAuth.isBioAuthSupported())

        // The not-supported manager answers within the call, so saved and result are already set
        // when read on the next lines.
        val manager = NotSupportedBioAuthManager()
        var saved: Boolean? = null
        manager.saveBiometricsAuthenticationSession(activity) { saved = it }
        assertEquals(false, saved)
        var result: AuthFlow.Result? = null
        manager.signInWithBiometrics(activity) { result = it }
        assertTrue(result!!.signInError!!.unauthorized)

        val provider = NotSupportedBioAuthProvider()
        assertFalse(provider.bioAuthSupported || provider.isBioAuthEnabled)
        assertEquals(BioAuthProvider.Error.Unknown, runBlocking { provider.signInWithBiometrics(activity) }.error)
    }
}
