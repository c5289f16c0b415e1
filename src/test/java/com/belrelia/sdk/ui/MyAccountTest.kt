/*
 * Checks My Account as the My Events link opens it. The cases are signed out, signed in with one
 * linked account, with several, and with the balance request failing. follow sends links through
 * the app's resolver, which also sets SDK config from the link's query. openMyAccount signs in
 * first when given an email. The last test stops the server rule after sign-in, lets the first
 * balance request fail, and advances the main looper by the retry delay before it expects the
 * warning banner.
 */
package com.belrelia.sdk.ui

import android.content.Intent
import android.os.Looper
import android.view.View
import com.belrelia.sdk.core.AXSSDK
import com.belrelia.sdk.core.FAN
import com.belrelia.sdk.core.FAN_PASSWORD
import com.belrelia.sdk.core.models.AXSSocialLoginOption
import com.belrelia.sdk.core.signIn
import com.belrelia.sdk.ui.base.utils.widgets.ShimmerView
import com.belrelia.sdk.ui.content.account.BALANCE_RETRY_DELAY_MS
import com.belrelia.sdk.ui.content.tickets.AXSYourTicketsActivity
import com.belravel.tennis.bnpparibas.StubServerRule
import com.belravel.tennis.bnpparibas.StubServerRule.waitFor
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MyAccountTest {
    @get:Rule
    val server = StubServerRule()

    @Test
    fun myEventsLinkOpensMyAccountSignedOut() {
        val intent = follow("yc://feature/AXS_MY_EVENTS?socialLogin=Facebook")
        assertEquals(AXSYourTicketsActivity::class.java.name, intent.component!!.className)
        // The link's socialLogin query becomes the SDK config's set of social login options.
        assertEquals(setOf(AXSSocialLoginOption.FACEBOOK), AXSSDK.config.socialLoginOption)
        // The flash seats link opens the same host activity.
        assertEquals(AXSYourTicketsActivity::class.java.name, follow("yc://feature/AXS_FLASH_SEATS").component!!.className)

        val host = openMyAccount()
        assertEquals("My Account", host.toolbarTitle)
        assertTrue(host.shows(R.id.axsMyAccountSignInBtn) && host.shows(R.id.axsMyAccountSignUpBtn))
        // Signed out, neither the sales balance nor the appearance row shows, and account info is
        // disabled.
        assertFalse(host.shows(R.id.axsMyAccountSalesBalance) || host.shows(R.id.axsMyAccountAppearance))
        assertFalse(host.findViewById<View>(R.id.axsMyAccountInfo).isEnabled)
        assertEquals("Customize", host.text(R.id.axsMyAccountCustomizeLabel))

        host.tap(R.id.axsMyAccountSupport)
        // The support row starts an external VIEW intent, read from the application's started
        // activities.
        val help = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, help.action)
        assertEquals("https://help.example.com/us", help.dataString)
    }

    @Test
    fun oneLinkedAccountShowsItsBalance() {
        val host = openMyAccount(FAN, FAN_PASSWORD)
        assertTrue(host.shows(R.id.axsMyAccountAuthorizedHeader))
        assertFalse(host.shows(R.id.axsMyAccountSignInBtn))
        assertEquals("Hi, Maya", host.text(R.id.axsMyAccountUserName))
        assertTrue(host.findViewById<View>(R.id.axsMyAccountInfo).isEnabled)
        // With one linked account the row shows its balance, 125.5 as $125.50, once loaded.
        waitFor { host.text(R.id.axsMyAccountSalesBalanceValue) == "$125.50" }
    }

    @Test
    fun severalLinkedAccountsShowTheirCount() {
        val host = openMyAccount("family@example.com", "Baseline2")
        // The Canadian account is not counted: balances are for US and UK accounts only.
        waitFor { host.text(R.id.axsMyAccountSalesBalanceValue) == "2 accounts" }
    }

    @Test
    fun balanceThatCantBeHadShowsTheWarningAfterARetry() {
        val intent = follow("yc://feature/AXS_MY_EVENTS")
        signIn()
        server.stop()
        val host = Robolectric.buildActivity(AXSYourTicketsActivity::class.java, intent).setup().get()
        // The shimmer foreground is gone once the first balance attempt ends, here in failure with
        // the server stopped, yet no banner shows at that point.
        waitFor { host.shows(R.id.axsMyAccountAuthorizedHeader) && host.findViewById<ShimmerView>(R.id.axsMyAccountBalanceRoot).foreground == null }
        assertFalse(host.shows(R.id.axsMyAccountBanner))
        // Advancing the main looper by BALANCE_RETRY_DELAY_MS runs the retry, and the banner
        // appears only after that attempt fails too.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(BALANCE_RETRY_DELAY_MS))
        waitFor { host.shows(R.id.axsMyAccountBanner) }
        val banner = host.findViewById<View>(R.id.axsMyAccountBanner)
        assertTrue(banner.showsText("Your sales balance could not be loaded.") && banner.showsText("Refresh"))
    }
}
