/*
 * Wraps the Flash Seats balance call so any IOException, including ApiException for an error
 * answer, comes back as an ApiResult with null data and the message.
 */
package com.belrelia.sdk.core.api.user

import com.belrelia.sdk.core.api.ApiResult
import com.belrelia.sdk.core.models.flashseats.User
import java.io.IOException

/**
 * The sales balances of Flash Seats accounts.
 */
class BankRepository(private val api: () -> UserApi) {
    suspend fun getAccountBalance(user: User): ApiResult<Double> = try {
        ApiResult(api().getBalance(user))
    } catch (e: IOException) {
        ApiResult(null, e.message)
    }
}
