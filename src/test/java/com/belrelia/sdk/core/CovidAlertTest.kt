/*
 * Checks the agreement dialog that CovidUIManager shows for a linked account. The manager is built
 * with lambdas that supply a CovidManager and the current user. The alert is shown on a real
 * activity, one of the links in its message is followed, and then the user agrees. Agreeing must
 * call the agree callback and also store the agreement, so the account no longer needs the dialog.
 */
package com.belrelia.sdk.core

import android.content.DialogInterface
import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.belrelia.sdk.core.utils.covid.CovidManager
import com.belrelia.sdk.core.utils.covid.CovidUIManager
import com.belravel.tennis.bnpparibas.StubServerRule
import com.belravel.tennis.bnpparibas.StubServerRule.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class CovidAlertTest {
    @get:Rule
    val server = StubServerRule()

    @Test
    fun agreeingSavesTheAgreementForTheAccount() {
        configureSdk()
        signIn()
        val covid = CovidUIManager({ CovidManager() }, { AXSSDK.user })
        val account = AXSSDK.user.getLinkedFlashUsers()!![0]
        assertTrue(covid.shouldShowCovidAgreement(account))
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        var agreed = false
        var opened = ""

        covid.showAlert(activity, account, { agreed = true }) { _, url -> opened = url }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val message = dialog.findViewById<TextView>(android.R.id.message)!!
        assertEquals("By attending you accept the terms of use, the purchase policy and the liability waiver.", message.text.toString())
        // The message holds its links as clickable spans in text order; the third is the liability
        // waiver, and clicking it hands its url to the link callback.
        val links = (message.text as Spanned).getSpans(0, message.text.length, ClickableSpan::class.java)
        links[2].onClick(message)
        assertEquals("https://help.example.com/liability-waiver", opened)

        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick()
        waitFor { agreed }
        // Reads the first linked account afresh from the user rather than the earlier object, and
        // waits because the saved agreement shows up only after the click has been handled.
        waitFor { !covid.shouldShowCovidAgreement(AXSSDK.user.getLinkedFlashUsers()!![0]) }
    }
}
