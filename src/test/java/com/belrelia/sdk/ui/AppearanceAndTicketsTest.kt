/*
 * Covers the appearance screen and the find tickets list. My Account hides the appearance row, so
 * the test reaches that screen by running its navigation action from the My Account fragment. It
 * picks dark and checks that the app-wide night mode changes only on save. The second test follows
 * the find tickets link and reads the marketplace list once its adapter is set.
 */
package com.belrelia.sdk.ui

import android.widget.ListView
import android.widget.RadioButton
import androidx.appcompat.app.AppCompatDelegate
import com.belrelia.sdk.ui.activities.flashseats.marketplace.findticketswizard.FindTicketsActivity
import com.belrelia.sdk.ui.base.utils.getNavController
import com.belravel.tennis.bnpparibas.StubServerRule
import com.belravel.tennis.bnpparibas.StubServerRule.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

// The night mode is app-wide: a sandbox of its own keeps it from the activities of other tests.
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppearanceAndTicketsTest {
    @get:Rule
    val server = StubServerRule()

    @After
    fun resetNightMode() = AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_UNSPECIFIED)

    @Test
    fun appearanceAppliesTheChosenModeOnSave() {
        val host = openMyAccount()
        // Only the SDK's own app offers the row; its action opens the screen as the row does there.
        assertFalse(host.shows(R.id.axsMyAccountAppearance))
        // The My Account fragment is the nav host's primary navigation fragment, whose controller
        // runs the action.
        val myAccount = host.supportFragmentManager.findFragmentById(R.id.axsNavHost)!!.childFragmentManager.primaryNavigationFragment!!
        myAccount.getNavController().navigate(R.id.action_axs_my_account_to_appearance)
        waitFor { host.shows(R.id.axsAppearanceSave) }
        assertEquals("Appearance", host.toolbarTitle)
        assertTrue(host.findViewById<RadioButton>(R.id.axsAppearanceAuto).isChecked)

        host.tap(R.id.axsAppearanceDark)
        // Picking a radio button alone leaves the mode as it was; only save applies it.
        assertEquals(AppCompatDelegate.MODE_NIGHT_UNSPECIFIED, AppCompatDelegate.getDefaultNightMode())
        host.tap(R.id.axsAppearanceSave)
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
    }

    @Test
    fun findTicketsListsTheMarketplaceEvents() {
        val intent = follow("yc://feature/AXS_FIND_TICKETS")
        val screen = Robolectric.buildActivity(FindTicketsActivity::class.java, intent).setup().get()
        val list = screen.findViewById<ListView>(R.id.axsFindTicketsList)
        // The adapter is set once the events load; each row is one text with name, date, venue and
        // lowest price.
        waitFor { list.adapter != null }

        assertEquals(2, list.adapter.count)
        assertEquals("Semifinals: Day session\n2025-03-15 · Stadium 1 · from $89.00", list.adapter.getItem(0))
    }
}
