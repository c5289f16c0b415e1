/*
 * Follows My Account's rows to their screens and back. For one account these are order history,
 * about, customize and the sales balance; several accounts get a list of balances; there is also
 * the change password form. rows reads a screen's list once its adapter has items. back presses
 * back and waits for My Account to show again, so each step starts from the same screen.
 */
package com.belrelia.sdk.ui

import android.view.View
import android.widget.ListView
import com.belrelia.sdk.core.FAN
import com.belrelia.sdk.core.FAN_PASSWORD
import com.belrelia.sdk.ui.content.tickets.AXSYourTicketsActivity
import com.belravel.tennis.bnpparibas.StubServerRule
import com.belravel.tennis.bnpparibas.StubServerRule.waitFor
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AccountScreensTest {
    @get:Rule
    val server = StubServerRule()

    private fun AXSYourTicketsActivity.rows(): List<String> {
        val list = findViewById<ListView>(R.id.axsList)
        // The adapter fills after the server answers, so rows waits until it has items, then reads
        // each item's text.
        waitFor { list.adapter?.isEmpty == false }
        return (0 until list.adapter.count).map { list.adapter.getItem(it).toString() }
    }

    private fun AXSYourTicketsActivity.back() {
        onBackPressed()
        waitFor { shows(R.id.axsMyAccountContentGroup) }
    }

    @Test
    fun rowsOpenTheirScreens() {
        val host = openMyAccount(FAN, FAN_PASSWORD)
        host.tap(R.id.axsMyAccountOrderHistory)
        assertEquals(listOf("Day session: Quarterfinals\n2025-03-13 · Stadium 1"), host.rows())
        host.back()

        host.tap(R.id.axsMyAccountAbout)
        assertEquals("Version 1.0.0", host.text(R.id.axsDetailsText))
        host.back()

        host.tap(R.id.axsMyAccountCustomize)
        assertEquals("Maya Torres", host.text(R.id.axsDetailsTitle))
        assertEquals(FAN, host.text(R.id.axsDetailsText))
        host.back()

        // The balance value must have loaded before the row is tapped.
        waitFor { host.text(R.id.axsMyAccountSalesBalanceValue).isNotEmpty() }
        host.tap(R.id.axsMyAccountSalesBalance)
        // With one linked account the row opens that account's own balance, 125.5 shown as
        // $125.50, titled with the holder's name.
        waitFor { host.text(R.id.axsDetailsText) == "$125.50" }
        assertEquals("Maya Torres", host.text(R.id.axsDetailsTitle))
    }

    @Test
    fun severalAccountsOpenTheListOfBalances() {
        val host = openMyAccount("family@example.com", "Baseline2")
        waitFor { host.text(R.id.axsMyAccountSalesBalanceValue).isNotEmpty() }
        host.tap(R.id.axsMyAccountSalesBalance)
        // With several accounts the row opens a list, one line per account in its own currency;
        // this user's Canadian account is left out, matching the count on My Account.
        assertEquals(listOf("Sam Okafor: $40.00", "Ada Okafor: £12.75"), host.rows())
    }

    @Test
    fun changedPasswordShowsItsNoticeOnMyAccount() {
        val host = openMyAccount(FAN, FAN_PASSWORD)
        host.tap(R.id.axsMyAccountInfo)
        host.tap(R.id.axsAccountInfoChangePassword)
        host.findViewById<TextInputLayout>(R.id.axsChangePasswordCurrent).editText!!.setText("wrong")
        host.findViewById<TextInputLayout>(R.id.axsChangePasswordNew).editText!!.setText("Matchpoint9")
        host.tap(R.id.axsChangePasswordSaveBtn)
        // A wrong current password keeps the form open and shows its error text.
        waitFor { host.text(R.id.axsChangePasswordError) == "The current password is wrong" }

        host.findViewById<TextInputLayout>(R.id.axsChangePasswordCurrent).editText!!.setText(FAN_PASSWORD)
        host.tap(R.id.axsChangePasswordSaveBtn)
        // A successful change returns to My Account with a success banner.
        waitFor { host.shows(R.id.axsMyAccountBanner) }
        assertTrue(host.findViewById<View>(R.id.axsMyAccountBanner).showsText("Success! Your password has been updated."))
    }
}
