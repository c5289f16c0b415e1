/*
 * Drives the sign-in, sign-up and fingerprint paths of the SDK host, starting from a signed-out My
 * Account. Sign-in validates the email on the field, shows server errors in a banner, and returns
 * to My Account on success. The social test takes the page loaded in a dialog's WebView and
 * replays it with OkHttp without following redirects to get the way back. It hands that URL to the
 * WebView client, which must catch it, close the dialog and sign in. The fingerprint test turns
 * biometrics on, signs out, and checks that opening sign-in prompts at once with the saved email
 * filled.
 */
package com.belrelia.sdk.ui

import android.net.Uri
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import com.belrelia.sdk.core.AXSSDK
import com.belrelia.sdk.core.FAN
import com.belrelia.sdk.core.FAN_PASSWORD
import com.belrelia.sdk.ui.content.tickets.AXSYourTicketsActivity
import com.belravel.stub.device.FingerprintSensor
import com.belravel.tennis.bnpparibas.StubServerRule
import com.belravel.tennis.bnpparibas.StubServerRule.waitFor
import com.google.android.material.textfield.TextInputLayout
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class SignInTest {
    @get:Rule
    val server = StubServerRule()

    /**
     * Sets the edit text inside the given text input layout.
     */
    private fun AXSYourTicketsActivity.type(layout: Int, text: String) = findViewById<TextInputLayout>(layout).editText!!.setText(text)

    /**
     * Checking the toolbar title makes sure the sign-in screen is the one showing before a test
     * types.
     */
    private fun openSignIn() = openMyAccount().apply {
        tap(R.id.axsMyAccountSignInBtn)
        assertEquals("Sign in", toolbarTitle)
    }

    @Test
    fun signInValidatesThenSignsInAndReturnsToMyAccount() {
        val host = openSignIn()
        host.type(R.id.axsSignInEmail, "fan@example")
        host.tap(R.id.axsSignInBtn)
        // An address whose domain has no dot is rejected on the field itself.
        assertEquals("Enter a valid email address", host.findViewById<TextInputLayout>(R.id.axsSignInEmail).error)

        host.type(R.id.axsSignInEmail, FAN)
        host.type(R.id.axsSignInPassword, "wrong")
        host.tap(R.id.axsSignInBtn)
        // A wrong password is reported in the auth banner, waited for because the answer comes
        // from the server.
        waitFor { host.findViewById<View>(R.id.axsAuthBanner).showsText("Wrong email or password") }

        host.type(R.id.axsSignInPassword, FAN_PASSWORD)
        host.tap(R.id.axsSignInBtn)
        waitFor { host.shows(R.id.axsMyAccountAuthorizedHeader) }
        assertEquals("Hi, Maya", host.text(R.id.axsMyAccountUserName))
    }

    @Test
    fun blizzardSignsInAtItsPageAndCatchesTheWayBack() {
        val host = openMyAccount(link = "yc://feature/AXS_MY_EVENTS?socialLogin=Blizzard")
        host.tap(R.id.axsMyAccountSignInBtn)
        // Only the social option named in the link is offered, so the Facebook and Apple buttons
        // stay hidden.
        assertFalse(host.shows(R.id.axsSignInFacebookBtn) || host.shows(R.id.axsSignInAppleBtn))
        host.tap(R.id.axsSignInBlizzardBtn)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The dialog's custom frame holds the WebView as its first child.
        val page = dialog.findViewById<FrameLayout>(androidx.appcompat.R.id.custom)!!.getChildAt(0) as WebView
        // Redirects are not followed, so the 302 and its Location header, the way back, can be
        // read.
        val signedIn = OkHttpClient.Builder().followRedirects(false).build()
            .newCall(Request.Builder().url(shadowOf(page).lastLoadedUrl).build()).execute()
        assertEquals(302, signedIn.code())
        val wayBack = Uri.parse(signedIn.header("Location"))
        // The client returns true for the way back, taking the URL itself rather than letting the
        // page load it; it then closes the dialog and the sign-in completes.
        assertTrue(shadowOf(page).webViewClient.shouldOverrideUrlLoading(page, object : WebResourceRequest {
            override fun getUrl() = wayBack
            override fun isForMainFrame() = true
            override fun isRedirect() = true
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }))
        assertFalse(dialog.isShowing)
        waitFor { host.shows(R.id.axsMyAccountAuthorizedHeader) }
        assertEquals("Hi, Sam", host.text(R.id.axsMyAccountUserName))
    }

    @Test
    fun signUpCreatesTheAccountAndSignsItIn() {
        val host = openMyAccount()
        host.tap(R.id.axsMyAccountSignUpBtn)
        assertEquals("Sign up", host.toolbarTitle)
        host.type(R.id.axsSignUpFirstName, "Noor")
        host.type(R.id.axsSignUpLastName, "Haddad")
        host.type(R.id.axsSignUpEmail, "noor@example.com")
        host.type(R.id.axsSignUpPassword, "Rally2025")
        host.tap(R.id.axsSignUpBtn)

        // A newly created account lands on My Account's NoFs header, showing the name and email
        // just entered.
        waitFor { host.shows(R.id.axsMyAccountNoFsAuthorizedHeader) }
        assertEquals("Hi, Noor", host.text(R.id.axsMyAccountNoFsProfileName))
        assertEquals("noor@example.com", host.text(R.id.axsMyAccountNoFsProfileEmail))
    }

    @Test
    fun fingerprintSignsInOnceTheSwitchIsOn() {
        val host = openMyAccount(FAN, FAN_PASSWORD)
        val switch = host.findViewById<SwitchCompat>(R.id.axsMyAccountBiometrics)
        // After a credential sign-in the biometrics switch shows but is off.
        assertTrue(switch.isShown && !switch.isChecked)
        // Tapping the switch prompts the sensor, and the switch turns on only after the accepted
        // touch.
        host.tap(R.id.axsMyAccountBiometrics)
        waitFor { FingerprintSensor.isPrompting() }
        FingerprintSensor.accept()
        waitFor { switch.isChecked }

        host.tap(R.id.axsMyAccountInfo)
        host.findViewById<Toolbar>(R.id.axsToolbar).menu.performIdentifierAction(R.id.axs_menu_account_info_sign_out, 0)
        waitFor { host.shows(R.id.axsMyAccountSignInBtn) }
        // With a saved session, opening sign-in prompts for the finger at once, with the last
        // email filled and no session yet.
        host.tap(R.id.axsMyAccountSignInBtn)
        waitFor { FingerprintSensor.isPrompting() }
        assertEquals(FAN, host.findViewById<TextInputLayout>(R.id.axsSignInEmail).editText!!.text.toString())
        assertFalse(AXSSDK.user.isAuthorized())
        FingerprintSensor.accept()
        waitFor { host.shows(R.id.axsMyAccountAuthorizedHeader) }
    }
}
