/*
 * Gives the services a preferences repository built on the SDK's app context; a new one is created
 * on each access.
 */
package com.belrelia.sdk.ui.data

import com.belrelia.sdk.core.AXSSDK
import com.belrelia.sdk.ui.base.data.Services
import com.belrelia.sdk.ui.data.repositories.UiPreferencesRepository

val Services.uiPreferences: UiPreferencesRepository get() = UiPreferencesRepository(AXSSDK.appContext)
