/*
 * Wraps a given AxsApiDelegate in a new RefreshTokenApi. The private constructor leaves the lazy
 * instance as the only factory.
 */
package com.belrelia.sdk.core

import com.belrelia.sdk.core.api.AxsApiDelegate
import com.belrelia.sdk.core.api.token.RefreshTokenApi

internal class TokenApiFactory private constructor() : (AxsApiDelegate) -> RefreshTokenApi {
    override fun invoke(delegate: AxsApiDelegate): RefreshTokenApi = RefreshTokenApi(delegate)

    companion object {
        val instance by lazy { TokenApiFactory() }
    }
}
