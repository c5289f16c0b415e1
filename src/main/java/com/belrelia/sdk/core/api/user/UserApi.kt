/*
 * Maps each user and Flash Seats endpoint to one AxsApiDelegate.request call, picking the path,
 * HTTP method, JSON body and authorization family. Most sign with the user's access token;
 * getBalance uses Flash auth and saveCovidAgreement the gateway token, each read when the request
 * is made.
 */
package com.belrelia.sdk.core.api.user

import com.belrelia.sdk.core.api.AxsApiDelegate
import com.belrelia.sdk.core.models.AXSOrderHistory
import com.belrelia.sdk.core.models.UserPreference
import com.belrelia.sdk.core.models.flashseats.User
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken

/**
 * The signed-in user's endpoints, and the Flash Seats ones.
 */
class UserApi(private val delegate: AxsApiDelegate) {
    suspend fun getProfile(): UserPreference =
        delegate.request("GET", "user/profile", AxsApiDelegate.Auth.User, UserPreference::class.java)

    suspend fun saveZipCode(zipCode: String): UserPreference =
        delegate.request("POST", "user/profile", AxsApiDelegate.Auth.User, UserPreference::class.java, mapOf("zipCode" to zipCode))

    suspend fun linkFacebook(userId: String, token: String): UserPreference =
        delegate.request("POST", "user/facebook", AxsApiDelegate.Auth.User, UserPreference::class.java, mapOf("userId" to userId, "token" to token))

    suspend fun unlinkFacebook(): UserPreference =
        delegate.request("DELETE", "user/facebook", AxsApiDelegate.Auth.User, UserPreference::class.java)

    suspend fun changePassword(currentPassword: String, newPassword: String) {
        // The answer is parsed only as a JsonObject and dropped; success or the thrown exception
        // is all the caller learns.
        delegate.request<JsonObject>(
            "POST", "user/password", AxsApiDelegate.Auth.User, JsonObject::class.java,
            mapOf("currentPassword" to currentPassword, "newPassword" to newPassword)
        )
    }

    /**
     * The only call here with a timeout, which request applies to the whole call in milliseconds
     * when above zero.
     */
    suspend fun getOrderHistory(): AXSOrderHistory = delegate.request(
        "GET", "users/${delegate.getUserId()}/orders", AxsApiDelegate.Auth.User, AXSOrderHistory::class.java,
        timeout = delegate.getOrderHistoryTimeout()
    )

    /**
     * The TypeToken subclass keeps the list's element type, so Gson builds User objects rather
     * than maps.
     */
    suspend fun getLinkedFlashUsers(): ArrayList<User> =
        delegate.request("GET", "user/flashseats", AxsApiDelegate.Auth.User, object : TypeToken<ArrayList<User>>() {}.type)

    suspend fun getBalance(user: User): Double =
        delegate.request<JsonObject>("GET", "flashseats/users/${user.id}/balance", AxsApiDelegate.Auth.Flash, JsonObject::class.java)["balance"].asDouble

    /**
     * UserRepository's two schedulers pass either an order id or a Flash user id, leaving the
     * other null.
     */
    suspend fun saveCovidAgreement(orderId: String?, flashUserId: String?, timeStamp: Long) {
        delegate.request<JsonObject>(
            "POST", "covid", AxsApiDelegate.Auth.Gateway, JsonObject::class.java,
            mapOf("orderId" to orderId, "flashUserId" to flashUserId, "timeStamp" to timeStamp)
        )
    }

    /**
     * Goes through download, which resolves the URL against the API base and sends no partner id
     * or authorization header.
     */
    suspend fun downloadImage(url: String): ByteArray = delegate.download(url)
}
