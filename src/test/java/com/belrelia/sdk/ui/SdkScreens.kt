package com.belrelia.sdk.ui

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.belrelia.sdk.core.signIn
import com.belrelia.sdk.ui.content.tickets.AXSYourTicketsActivity
import com.belravel.nba.mobile.home.NBAHomeActivity
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver
import com.belravel.stub.device.AndroidKeyStoreStandIn
import com.belravel.tennis.bnpparibas.StubServerRule.waitFor
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The intent of an app link followed from the launcher, as a user follows it.
 */
fun follow(link: String): Intent {
    AndroidKeyStoreStandIn.install()
    val app = RuntimeEnvironment.getApplication()
    val home = Robolectric.buildActivity(NBAHomeActivity::class.java).setup()
    shadowOf(app).clearNextStartedActivities()
    YCUrlResolver.get().resolveUrl(link, app)
    home.destroy()
    return shadowOf(app).nextStartedActivity
}

/**
 * The SDK's host opened by the My Events link, signed in with that account first when given,
 * once My Account shows.
 */
fun openMyAccount(email: String? = null, password: String = "", link: String = "yc://feature/AXS_MY_EVENTS"): AXSYourTicketsActivity {
    val intent = follow(link)
    if (email != null) signIn(email, password)
    val host = Robolectric.buildActivity(AXSYourTicketsActivity::class.java, intent).setup().get()
    waitFor { host.findViewById<View>(R.id.axsMyAccountContentGroup)?.visibility == View.VISIBLE }
    return host
}

fun View.showsText(text: String): Boolean = isShown &&
    ((this is TextView && this.text.toString() == text) || (this is ViewGroup && (0 until childCount).any { getChildAt(it).showsText(text) }))

fun Activity.text(id: Int): String = findViewById<TextView>(id).text.toString()

fun Activity.shows(id: Int) = findViewById<View>(id)?.isShown == true

val Activity.toolbarTitle: String get() = findViewById<Toolbar>(R.id.axsToolbar).title?.toString().orEmpty()

/**
 * Taps the view and lets the screen settle.
 */
fun Activity.tap(id: Int) {
    findViewById<View>(id).performClick()
    waitFor { true }
}
