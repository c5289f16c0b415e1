/*
 * Drives the account info screen inside the SDK host. openAccountInfo signs in, opens My Account
 * and taps its account info row. Each test then works the screen through its views and waits for
 * the server's answers with waitFor. Covers zip code validation and saving, including a save after
 * the server rule is stopped. Also covers linking and unlinking Facebook behind a confirmation
 * dialog, and signing out from the toolbar menu.
 */
package com.belrelia.sdk.ui

import android.content.DialogInterface
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import com.belrelia.sdk.core.AXSSDK
import com.belrelia.sdk.core.FAN
import com.belrelia.sdk.core.FAN_PASSWORD
import com.belravel.tennis.bnpparibas.StubServerRule
import com.belravel.tennis.bnpparibas.StubServerRule.waitFor
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class AccountInfoTest {
    @get:Rule
    val server = StubServerRule()

    private fun openAccountInfo(email: String = FAN, password: String = FAN_PASSWORD) =
        openMyAccount(email, password).apply { tap(R.id.axsMyAccountInfo) }

    /**
     * Sets the edit text's content as typing would, so the screen reacts to the change as to user
     * input.
     */
    private fun TextInputLayout.type(text: String) = editText!!.setText(text)

    @Test
    fun showsTheProfileAndSavesAValidZipCode() {
        val host = openAccountInfo()
        val zip = host.findViewById<TextInputLayout>(R.id.axsAccountInfoZipCode)
        assertEquals("Maya", host.findViewById<TextInputLayout>(R.id.axsAccountInfoFirstName).editText!!.text.toString())
        assertEquals(FAN, host.findViewById<TextInputLayout>(R.id.axsAccountInfoEmail).editText!!.text.toString())
        assertEquals("92210", zip.editText!!.text.toString())
        val save = host.findViewById<Button>(R.id.axsAccountInfoSaveBtn)
        // Save starts disabled while the form matches the loaded profile.
        assertFalse(save.isEnabled)

        // Four digits enable save but fail validation when tapped, shown as the layout's error.
        zip.type("9221")
        assertTrue(save.isEnabled)
        host.tap(R.id.axsAccountInfoSaveBtn)
        assertEquals("Enter a valid zip code", zip.error)

        zip.type("92037")
        host.tap(R.id.axsAccountInfoSaveBtn)
        // The wait ends once the button is visible and disabled again; by then the profile holds
        // the new zip.
        waitFor { !save.isEnabled && save.visibility == View.VISIBLE }
        assertEquals("92037", AXSSDK.user.profile!!.zipCode)
        assertFalse(host.shows(R.id.axsAccountInfoSaveError))

        // With the server rule stopped, the next save fails, and the screen shows its save error
        // view.
        server.stop()
        zip.type("92201")
        host.tap(R.id.axsAccountInfoSaveBtn)
        waitFor { host.shows(R.id.axsAccountInfoSaveError) }
    }

    @Test
    fun facebookConnectsAndDisconnects() {
        val host = openAccountInfo()
        val facebook = host.findViewById<TextView>(R.id.axsAccountInfoFacebookBtn)
        assertEquals("Connect Facebook", facebook.text.toString())

        host.tap(R.id.axsAccountInfoFacebookBtn)
        waitFor { ShadowToast.getTextOfLatestToast() == "Facebook connected" }
        assertEquals("Disconnect Facebook", facebook.text.toString())
        assertTrue(AXSSDK.user.profile!!.facebookLinked)

        // Disconnecting asks first; only the confirmation's positive button sends it.
        host.tap(R.id.axsAccountInfoFacebookBtn)
        val confirm = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Disconnect Facebook?", confirm.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString())
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "Facebook disconnected" }
        assertEquals("Connect Facebook", facebook.text.toString())
    }

    @Test
    fun signOutReturnsToMyAccountSignedOut() {
        val host = openAccountInfo()
        // Sign out lives in the toolbar menu, so it is triggered through the menu rather than a
        // view tap.
        host.findViewById<Toolbar>(R.id.axsToolbar).menu.performIdentifierAction(R.id.axs_menu_account_info_sign_out, 0)
        waitFor { host.shows(R.id.axsMyAccountSignInBtn) }

        assertFalse(AXSSDK.user.isAuthorized())
        assertTrue(host.findViewById<View>(R.id.axsMyAccountBanner).showsText("You have signed out."))
    }
}
