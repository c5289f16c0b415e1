package com.belrelia.sdk.ui.content.tickets

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.NavigationUI
import com.belrelia.sdk.ui.R
import com.google.android.material.bottomnavigation.BottomNavigationView

/**
 * The SDK's host: a toolbar and a bottom bar around the screens of the SDK's navigation graph,
 * which set them up as they show.
 */
class AXSYourTicketsActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.axs_your_tickets_activity)
        val host = supportFragmentManager.findFragmentById(R.id.axsNavHost) as NavHostFragment
        NavigationUI.setupWithNavController(findViewById<BottomNavigationView>(R.id.axsBottomBar), host.navController)
    }
}
