package com.belrelia.sdk.core

import android.app.Application
import com.belrelia.app.R
import com.belrelia.sdk.core.flows.AuthFlow
import com.belravel.stub.device.AndroidKeyStoreStandIn
import kotlinx.coroutines.runBlocking
import org.robolectric.RuntimeEnvironment

/**
 * What the host does before it opens the SDK: the device's keystore, and the settings its
 * resolvers make.
 */
fun configureSdk(): Application {
    AndroidKeyStoreStandIn.install()
    val app = RuntimeEnvironment.getApplication()
    Settings.getInstance().setClientProperties(
        app.getString(R.string.axs_partner_client_id), app.getString(R.string.axs_client_id),
        app.getString(R.string.axs_client_secret), app
    )
    return app
}

const val FAN = "fan@example.com"
const val FAN_PASSWORD = "Courtside1"

fun signIn(email: String = FAN, password: String = FAN_PASSWORD): AuthFlow.Result =
    runBlocking { AXSSDK.user.auth.startAuthFlow().signIn(email, password) }
