package com.belrelia.sdk.core

import android.content.Context
import com.belrelia.sdk.core.base.AXSEnvironment
import com.belrelia.sdk.core.models.AXSSocialLoginOption

/**
 * What the host app sets before it opens an SDK screen.
 */
class Settings private constructor() {

    fun setApiEnvironment(environment: AXSEnvironment) {
        AXSSDK.environment = environment
    }

    /**
     * The client id and secret are also the Flash Seats API's credentials.
     */
    fun setClientProperties(partnerClientId: String, clientId: String, clientSecret: String, appContext: Context) {
        AXSSDK.init(appContext)
        AXSSDK.config.partnerClientId = partnerClientId
        AXSSDK.config.fsUser = clientId
        AXSSDK.config.fsPassword = clientSecret
        AXSSDK.tokens.clientSecret = clientSecret
    }

    fun setSocialLoginOptions(options: Set<AXSSocialLoginOption>) {
        AXSSDK.config.socialLoginOption = options
    }

    companion object {
        private val instance = Settings()

        @JvmStatic
        fun getInstance() = instance
    }
}
