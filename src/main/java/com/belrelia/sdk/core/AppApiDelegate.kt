/*
 * Reads tokens, timeouts, client id and user id from the AXSSDK singleton on every call, so API
 * requests see current values rather than ones captured at construction. The wrapped ApiDelegate
 * goes to the AxsApiDelegate base.
 */
package com.belrelia.sdk.core

import com.belrelia.sdk.core.api.ApiDelegate
import com.belrelia.sdk.core.api.AxsApiDelegate
import com.belrelia.sdk.core.utils.EncryptionUtils

internal class AppApiDelegate(delegate: ApiDelegate) : AxsApiDelegate(delegate) {
    override fun getOAuthToken(): String = AXSSDK.tokens.getOAuthToken()

    override fun getOrderHistoryTimeout(): Long = AXSSDK.config.orderHistoryRequestTimeout

    override fun getPartnerClientId(): String = AXSSDK.config.partnerClientId

    override fun getClientConfigsToken(): String = AXSSDK.tokens.getClientConfigsToken()

    override fun getIdentityToken(): String = AXSSDK.tokens.getIdentityToken()

    override fun getForgetPasswordToken(): String = AXSSDK.tokens.getForgetPasswordToken()

    /**
     * Returns null when no user profile is loaded.
     */
    override fun getUserId(): String? = AXSSDK.user.profile?.userId

    override fun getCoreApiGatewayToken(): String = AXSSDK.tokens.getCoreApiGatewayToken()

    /**
     * Builds an HTTP auth header value from the configured fs user and password, then trims
     * surrounding whitespace.
     */
    override fun getFlashAuth(): String =
        EncryptionUtils.httpAuthHeaderValue(AXSSDK.config.fsUser, AXSSDK.config.fsPassword).trim()
}
